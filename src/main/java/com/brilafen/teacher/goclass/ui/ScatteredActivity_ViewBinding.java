/*
 * Binds ScatteredActivity's views from a root view and sends clicks on the back and confirm
 * buttons to onViewClicked through ButterKnife's debouncing listener, which ignores rapid repeat
 * clicks. The one-argument constructor uses the window's decor view as the root. unbind clears
 * every bound field and listener and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.brilafen.teacher.goclass.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class ScatteredActivity_ViewBinding implements Unbinder {
  private ScatteredActivity target;

  /**
   * Held so unbind can detach the back button's click listener.
   */
  private View ivBackClickView;

  private View chooseBtnSureClickView;

  @UiThread
  public ScatteredActivity_ViewBinding(ScatteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScatteredActivity_ViewBinding(final ScatteredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvBeginContent = Utils.findRequiredViewAsType(source, R.id.tv_beginclass_content, "field 'tvBeginContent'", TextView.class);
    target.chooseRv = Utils.findRequiredViewAsType(source, R.id.choose_rv, "field 'chooseRv'", RecyclerView.class);
    target.baseRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'baseRv'", RecyclerView.class);
    // The confirm button is wired for clicks only and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.choose_btn_sure, "method 'onViewClicked'");
    chooseBtnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScatteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the null check above.
    this.target = null;

    target.ivBack = null;
    target.tvChooseTime = null;
    target.tvBeginContent = null;
    target.chooseRv = null;
    target.baseRv = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    chooseBtnSureClickView.setOnClickListener(null);
    chooseBtnSureClickView = null;
  }
}
