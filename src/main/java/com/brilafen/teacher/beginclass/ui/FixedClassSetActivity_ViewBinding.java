/*
 * Connects FixedClassSetActivity's annotated fields to views found by id under a root view, which
 * is the window's decor view by default. Each of the five clickable views gets a debouncing
 * listener that forwards to target.onClick. unbind reverses this by clearing the fields and
 * detaching the listeners. A second unbind throws.
 */
package com.brilafen.teacher.beginclass.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class FixedClassSetActivity_ViewBinding implements Unbinder {
  private FixedClassSetActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can detach its listener
   * later.
   */
  private View view7f0900a7;

  private View view7f090030;

  private View view7f09002d;

  private View view7f09002e;

  private View view7f090136;

  @UiThread
  public FixedClassSetActivity_ViewBinding(FixedClassSetActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixedClassSetActivity_ViewBinding(final FixedClassSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or its view is not of the requested type, so a layout without
    // rv_list fails at bind time, not later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    // Views that need both a field and a click handler are looked up once, then cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.deletetime, "field 'deletetime' and method 'onClick'");
    target.deletetime = Utils.castView(view, R.id.deletetime, "field 'deletetime'", TextView.class);
    view7f0900a7 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, then hands
    // the view to the activity's id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addtime, "field 'addtime' and method 'onClick'");
    target.addtime = Utils.castView(view, R.id.addtime, "field 'addtime'", TextView.class);
    view7f090030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.show_content = Utils.findRequiredViewAsType(source, R.id.show_content, "field 'show_content'", TextView.class);
    target.show_timedate = Utils.findRequiredViewAsType(source, R.id.show_timedate, "field 'show_timedate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_fixedcontent_rl, "field 'add_fixedcontent_rl' and method 'onClick'");
    target.add_fixedcontent_rl = Utils.castView(view, R.id.add_fixedcontent_rl, "field 'add_fixedcontent_rl'", RelativeLayout.class);
    view7f09002d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fixedtime_rl, "field 'add_fixedtime_rl' and method 'onClick'");
    target.add_fixedtime_rl = Utils.castView(view, R.id.add_fixedtime_rl, "field 'add_fixedtime_rl'", RelativeLayout.class);
    view7f09002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sugister_planhour = Utils.findRequiredViewAsType(source, R.id.sugister_planhour, "field 'sugister_planhour'", TextView.class);
    target.finishclass_hour = Utils.findRequiredViewAsType(source, R.id.finishclass_hour, "field 'finishclass_hour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixedClassSetActivity target = this.target;
    // Clearing target first makes a second unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the views.
    target.recyclerView = null;
    target.btn_next = null;
    target.deletetime = null;
    target.addtime = null;
    target.show_content = null;
    target.show_timedate = null;
    target.add_fixedcontent_rl = null;
    target.add_fixedtime_rl = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.sugister_planhour = null;
    target.finishclass_hour = null;

    // Listeners are removed because each anonymous listener holds the activity.
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f090030.setOnClickListener(null);
    view7f090030 = null;
    view7f09002d.setOnClickListener(null);
    view7f09002d = null;
    view7f09002e.setOnClickListener(null);
    view7f09002e = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
  }
}
