/*
 * Shows the splash layout full screen for one second, then routes the user. Without the login flag
 * it goes to LoginActivity. Otherwise SplashPresenter's teacher query leads to a registration
 * screen, to MainActivity or back to login. Each path that reaches a routing decision finishes the
 * splash screen.
 */
package com.brilafen.teacher.mian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.ui.LoginActivity;
import com.brilafen.teacher.login.ui.RegisterFiristPageActivity;
import com.brilafen.teacher.login.ui.RegisterSuccessActivity;
import com.brilafen.teacher.mian.contract.SplashContract;
import com.brilafen.teacher.mian.presenter.SplashPresenter;
import com.brilafen.teacher.utils.CommonUtils;

public class SplashActivity extends RxBaseActivity<SplashPresenter> implements SplashContract.IView{

    private Handler mHandler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                route();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler stops a pending route from running after the activity is gone, for
        // example when it is closed within the first second.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void route() {
        if (GlobalSetting.isTestUserLogin()) {
            mPresenter.queryTeachInfo();
        }else{
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void rpTeachInfoSuccess(UserEntity userEntity) {
        int teach_status = userEntity.getTch_status(); /*--0  未实名认证过 ---- 1  己实名认证过 */
        int last_audit_status = userEntity.getLast_audit_status();

        if (teach_status == 0) { // 未实名认证过
            // Audit status 0 opens the first registration page; any other value, such as 1 or 2,
            // opens the registration-success page.
            if (last_audit_status == 0) {
                startActivity(new Intent(SplashActivity.this, RegisterFiristPageActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, RegisterSuccessActivity.class));
            }
        } else if (teach_status == 1) {// 己实名认证过
            //首页
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            // Any other teacher status, such as 2, only shows a toast, and the splash screen still
            // finishes below.
            ToastUtil.showToast(CommonUtils.getString(R.string.account_question));
        }
        finish();
    }

    @Override
    public void rpTeachInfoFailure(String message) {
        ToastUtil.showToast(message);
        // Any failure, including the 605 token message, sends the user back to login with the
        // stored login info cleared.
        startActivity(new Intent(this, LoginActivity.class));
        GlobalSetting.clearLoginInfo();
        finish();
    }
}
