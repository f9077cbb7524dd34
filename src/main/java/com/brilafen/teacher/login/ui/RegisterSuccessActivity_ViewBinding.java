/*
 * Connects RegisterSuccessActivity's layout to its four view fields with ButterKnife and sends
 * clicks on the confirm button and the refresh card to onViewClicked. The views are looked up
 * under the activity's decor view or under a given root. unbind clears those fields and removes
 * both listeners, and a second call throws.
 */
package com.brilafen.teacher.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View registerBtnSureView;

  private View cardViewRefreshView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // The content view must already be set, because lookups under the decor view fail for views
    // that are not yet there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.registerIvState = Utils.findRequiredViewAsType(source, R.id.register_iv_state, "field 'registerIvState'", ImageView.class);
    target.registerTvTitle = Utils.findRequiredViewAsType(source, R.id.register_tv_title, "field 'registerTvTitle'", TextView.class);
    target.registerTvCause = Utils.findRequiredViewAsType(source, R.id.register_tv_cause, "field 'registerTvCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_btn_sure, "field 'registerBtnSure' and method 'onViewClicked'");
    target.registerBtnSure = Utils.castView(view, R.id.register_btn_sure, "field 'registerBtnSure'", Button.class);
    registerBtnSureView = view;
    // Repeat taps on the confirm button that come in before the first is handled are dropped, so
    // the edit screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // card_view_refresh has no field on the activity and is bound only for its click, so this
    // object keeps the only reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.card_view_refresh, "method 'onViewClicked'");
    cardViewRefreshView = view;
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
    RegisterSuccessActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerIvState = null;
    target.registerTvTitle = null;
    target.registerTvCause = null;
    target.registerBtnSure = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    registerBtnSureView.setOnClickListener(null);
    registerBtnSureView = null;
    cardViewRefreshView.setOnClickListener(null);
    cardViewRefreshView = null;
  }
}
