/*
 * Attaches the activity's annotated fields to views found by id under a root view and routes taps
 * on both buttons to onViewClicked through debouncing listeners; unbind later reverses all of it.
 */
package com.brilafen.teacher.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses a null value here to detect a second call.
   */
  private LoginActivity target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View view2131296595;

  private View view2131296597;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a layout change surfaces at bind time.
    target.mainEtPhone = Utils.findRequiredViewAsType(source, R.id.main_et_phone, "field 'mainEtPhone'", TextInputEditText.class);
    target.mainTlPhone = Utils.findRequiredViewAsType(source, R.id.main_tl_phone, "field 'mainTlPhone'", TextInputLayout.class);
    target.mainEtCode = Utils.findRequiredViewAsType(source, R.id.main_et_code, "field 'mainEtCode'", TextInputEditText.class);
    target.mainTlCode = Utils.findRequiredViewAsType(source, R.id.main_tl_code, "field 'mainTlCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.main_btn_sendCode, "field 'mainBtnSendCode' and method 'onViewClicked'");
    target.mainBtnSendCode = Utils.castView(view, R.id.main_btn_sendCode, "field 'mainBtnSendCode'", Button.class);
    view2131296597 = view;
    // Both buttons share one handler; onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    view2131296595 = view;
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
    LoginActivity target = this.target;
    // Unbinding twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainEtPhone = null;
    target.mainTlPhone = null;
    target.mainEtCode = null;
    target.mainTlCode = null;
    target.mainBtnSendCode = null;
    target.loginBtnLogin = null;

    // Clearing the listeners stops late taps from calling onViewClicked after the fields were
    // nulled.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
