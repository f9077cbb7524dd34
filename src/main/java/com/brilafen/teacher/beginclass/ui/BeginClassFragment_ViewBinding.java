/*
 * Connects a BeginClassFragment to its inflated layout. The constructor finds each view by id,
 * casts it, stores it in the fragment's fields, and wires clicks on the two section headers to the
 * fragment's onClick. It keeps its own references to those two clickable views so that unbind can
 * detach their listeners later. unbind may run only once, and afterwards the fragment's view
 * fields are null again.
 */
package com.brilafen.teacher.beginclass.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeginClassFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is how a second unbind is detected.
   */
  private BeginClassFragment target;

  /**
   * Held only so unbind can clear the click listener set on this view.
   */
  private View randomclasssView;

  private View fixedclassView;

  @UiThread
  public BeginClassFragment_ViewBinding(final BeginClassFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the layout lacks that id,
    // so the layout and the fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.rv_fixedlist = Utils.findRequiredViewAsType(source, R.id.rv_fixedlist, "field 'rv_fixedlist'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.randomclasss_rl, "field 'randomclasss_rl' and method 'onClick'");
    target.randomclasss_rl = Utils.castView(view, R.id.randomclasss_rl, "field 'randomclasss_rl'", RelativeLayout.class);
    randomclasssView = view;
    // The debouncing wrapper drops a click that arrives while an earlier one is still pending, and
    // forwards the rest to onClick, which tells the two headers apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fixedclass_rl, "field 'fixedclass_rl' and method 'onClick'");
    target.fixedclass_rl = Utils.castView(view, R.id.fixedclass_rl, "field 'fixedclass_rl'", RelativeLayout.class);
    fixedclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hasdata_ll = Utils.findRequiredViewAsType(source, R.id.hasdata_ll, "field 'hasdata_ll'", LinearLayout.class);
    target.emptydata_rl = Utils.findRequiredViewAsType(source, R.id.emptydata_rl, "field 'emptydata_rl'", RelativeLayout.class);
    target.randomclass_tv = Utils.findRequiredViewAsType(source, R.id.randomclass_tv, "field 'randomclass_tv'", TextView.class);
    target.randomword_tv = Utils.findRequiredViewAsType(source, R.id.randomword_tv, "field 'randomword_tv'", TextView.class);
    target.fixedclass_tv = Utils.findRequiredViewAsType(source, R.id.fixedclass_tv, "field 'fixedclass_tv'", TextView.class);
    target.title_iv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'title_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginClassFragment target = this.target;
    // Clearing target here makes any later unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.rv_fixedlist = null;
    target.randomclasss_rl = null;
    target.fixedclass_rl = null;
    target.refreshLayout = null;
    target.hasdata_ll = null;
    target.emptydata_rl = null;
    target.randomclass_tv = null;
    target.randomword_tv = null;
    target.fixedclass_tv = null;
    target.title_iv = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    randomclasssView.setOnClickListener(null);
    randomclasssView = null;
    fixedclassView.setOnClickListener(null);
    fixedclassView = null;
  }
}
