/*
 * Drives the phone-number and verification-code login screen: button taps are checked locally,
 * then passed to the presenter, which answers through the LoginContract.IView callbacks. A
 * successful code request starts a Handler countdown that locks the send button and relabels it
 * each second, sharing the time counter between ticks. A successful login picks the next screen
 * from the user's status fields and finishes this activity. Touches outside a focused text field
 * hide the soft keyboard.
 */
package com.brilafen.teacher.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.RespLoginEntity;
import com.brilafen.teacher.login.contract.LoginContract;
import com.brilafen.teacher.login.presenter.LoginPresenter;
import com.brilafen.teacher.mian.ui.MainActivity;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.NotFastClickUtil;

/*
 * 登录界面
 */
public class LoginActivity extends RxBaseActivity<LoginPresenter> implements LoginContract.IView {

    @BindView(R.id.main_et_phone)
    TextInputEditText mainEtPhone; // 手机号输入
    @BindView(R.id.main_tl_phone)
    TextInputLayout mainTlPhone; // 手机号
    @BindView(R.id.main_et_code)
    TextInputEditText mainEtCode; // 验证码输入
    @BindView(R.id.main_tl_code)
    TextInputLayout mainTlCode;
    @BindView(R.id.main_btn_sendCode)
    Button mainBtnSendCode; // 发送验证码
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin; // 点击登录

    /**
     * Message code for the countdown; SEND_SECOND is both the starting count and the value time is
     * reset to when the countdown ends.
     */
    private static final int SEND_CODE = 1;
    private static final int SEND_SECOND = 30;
    private int time = SEND_SECOND;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops a running countdown from touching the button views after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Each SEND_CODE message shows the count, decrements it and schedules the next tick a second
     * later with the button unclickable; from 30 the label runs down to 1, then the next message
     * finds time at 0, restores the resend look, resets time to 30 and re-enables the button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_CODE) {
                if (time > 0) {
                    mainBtnSendCode.setText(time + "s秒重发");
                    mainBtnSendCode.setTextColor(CommonUtils.getColor(R.color.color_757575));
                    mainBtnSendCode.setBackground(CommonUtils.getDrawable(R.drawable.unsend_code_shape));
                    time--;
                    mainBtnSendCode.setClickable(false);
                    mHandler.sendEmptyMessageDelayed(SEND_CODE, 1000);
                } else {
                    mainBtnSendCode.setText("重新发送");
                    mainBtnSendCode.setTextColor(CommonUtils.getColor(R.color.color_ff2c4d));
                    mainBtnSendCode.setBackground(CommonUtils.getDrawable(R.drawable.send_code_shape));
                    time = SEND_SECOND;
                    mainBtnSendCode.setClickable(true);

                }
            }
        }
    };

    @OnClick({R.id.login_btn_login, R.id.main_btn_sendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                // Both actions run only when NotFastClickUtil.notFastClick() allows it, on top of
                // the debouncing listener that delivers the click.
                if (NotFastClickUtil.notFastClick()) {
                    login();
                }
                break;
            case R.id.main_btn_sendCode:
                if (NotFastClickUtil.notFastClick()) {
                    sendCode();
                }
                break;
        }
    }

    private void login() {
        // Values are trimmed before checking and before reaching the presenter, so surrounding
        // spaces never go into the request.
        if (phoneValid() && codeValid()) {
            mPresenter.login(mainEtPhone.getText().toString().trim(), mainEtCode.getText().toString().trim());
        } else {
            ToastUtil.showToast("手机号或验证码错误!");
        }
    }
    private void sendCode() {
        if (phoneValid()) {
            mPresenter.sendCode(mainEtPhone.getText().toString().trim());
        } else {
            // An invalid number is never sent; the error is shown on the field and focus moves
            // there.
            mainEtPhone.setError("请输入正确的手机号");
            mainEtPhone.requestFocus();
        }
    }

    private boolean codeValid() {
        String code = mainEtCode.getText().toString().trim();
        // Only emptiness is checked, so any non-blank code passes locally.
        return !TextUtils.isEmpty(code);
    }

    private boolean phoneValid() {
        String phone = mainEtPhone.getText().toString().trim();
        // Requires exactly 11 digits after trimming: 13800000000 passes, while a 10-digit number
        // or one containing a plus sign or dash fails.
        return !TextUtils.isEmpty(phone)
                && TextUtils.isDigitsOnly(phone) && phone.length() == 11;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loginSuccess(RespLoginEntity entity) {
        // With tch_status 0 the target depends on last_audit_status: 0 opens
        // RegisterFiristPageActivity, 3 opens MainActivity and any other value opens
        // RegisterSuccessActivity; tch_status 1 opens MainActivity, and any other tch_status opens
        // nothing but still finishes this screen.
        if (entity.getUser().getTch_status() == 0){
            if (entity.getUser().getLast_audit_status() == 0){
                startActivity(new Intent(LoginActivity.this, RegisterFiristPageActivity.class));
            }else if (entity.getUser().getLast_audit_status() == 3){
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }else{
                startActivity(new Intent(LoginActivity.this, RegisterSuccessActivity.class));
            }
        }else if (entity.getUser().getTch_status() == 1){
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void loginFailure(String message) {
        // 登录失败
        mainEtCode.setError("请输入正确的验证码");
    }

    @Override
    public void codeError(String message) { // 发送验证码失败
        mainEtPhone.setError("请输入正确的手机号");
    }

    @Override
    public void codeSuccess(String message) { // 发送验证码成功
        // Starts the countdown at once; the handler then schedules its own follow-up ticks.
        mHandler.sendEmptyMessage(SEND_CODE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the keyboard, judged against the view that has focus before
        // this touch is dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go straight to the window and fall back to onTouchEvent when nothing there
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are exclusive, so a touch exactly on an edge counts as outside: for a field
            // at left 20 with width 100, x = 120 returns true and the keyboard is hidden.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
