/*
 * Connects a WelcomeActivity to its layout. It fills the name and list fields and sends clicks on
 * the OK and back views to onViewClicked. unbind, which may run only once, clears those fields and
 * listeners.
 */
package com.brilafen.teacher.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View welBtnOkView;

  private View ivBackView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.welTvName = Utils.findRequiredViewAsType(source, R.id.wel_tv_name, "field 'welTvName'", TextView.class);
    target.welRvDance = Utils.findRequiredViewAsType(source, R.id.wel_rv_dance, "field 'welRvDance'", RecyclerView.class);
    // This view has no field in the activity; it is kept here only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.wel_btn_ok, "method 'onViewClicked'");
    welBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both views pass themselves to onViewClicked, which picks the action by view id. The
        // debouncing listener drops a repeat tap that comes before the main loop runs again.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call fails here rather than calling into the views below, which were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welTvName = null;
    target.welRvDance = null;

    welBtnOkView.setOnClickListener(null);
    welBtnOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
