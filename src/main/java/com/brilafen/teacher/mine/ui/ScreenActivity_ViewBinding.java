/*
 * Binds ScreenActivity's title text and WebView from the layout and routes clicks on the back
 * image to onViewClicked. unbind clears both fields and the listener, and throws if called twice.
 */
package com.brilafen.teacher.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class ScreenActivity_ViewBinding implements Unbinder {
  private ScreenActivity target;

  private View ivBackView;

  @UiThread
  public ScreenActivity_ViewBinding(ScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenActivity_ViewBinding(final ScreenActivity target, View source) {
    this.target = target;

    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.screenWebview = Utils.findRequiredViewAsType(source, R.id.screen_webview, "field 'screenWebview'", WebView.class);
    View view;
    // The back image is bound only for its click, with no field on the activity, so the view is
    // kept here just for unbind. Its listener ignores the clicked view and calls the no-argument
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseTime = null;
    target.screenWebview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
