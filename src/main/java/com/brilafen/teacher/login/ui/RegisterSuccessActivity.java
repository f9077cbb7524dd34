/*
 * Shows the audit state of a teacher's registration and moves on from it. init sets the first
 * state from the audit status in GlobalSetting's cached user info. Each onResume and each tap on
 * the refresh card asks the presenter for fresh teacher info, and the result comes back through
 * rpTeachInfoSuccess to the same checkState. Status 1 shows the checking texts, 2 shows the
 * failure texts with a re-edit button, and 3 opens MainActivity and closes this screen.
 */
package com.brilafen.teacher.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegistSuccessContract;
import com.brilafen.teacher.login.presenter.RegistSuccessPresenter;
import com.brilafen.teacher.mian.ui.MainActivity;
import com.brilafen.teacher.utils.CommonUtils;

public class RegisterSuccessActivity extends RxBaseActivity<RegistSuccessPresenter> implements RegistSuccessContract.IView {

    /**
     * Used as both the extra's key and its value.
     */
    public static final String RE_EDIT = "reEdit";
    @BindView(R.id.register_iv_state)
    ImageView registerIvState;
    @BindView(R.id.register_tv_title)
    TextView registerTvTitle;
    @BindView(R.id.register_tv_cause)
    TextView registerTvCause;
    @BindView(R.id.register_btn_sure)
    Button registerBtnSure;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_regiatersuccess;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void init() {
        // Assumes GlobalSetting already holds user info, since a null from getUserInfo would throw
        // here.
        checkState(GlobalSetting.getUserInfo().getLast_audit_status());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen checks the status against the server
        // again.
        mPresenter.queryTeachInfo();
    }

    private void checkState(int lastAuditStatus) {
        // Any status other than 1, 2 or 3 matches no case, so the views keep what they showed
        // before. For example, if the server returns 3 on resume, the app goes to MainActivity.
        switch (lastAuditStatus) {
            case 1:
                checkPending();
                break;
            case 2:
                checkFailure();
                break;
            case 3:
                checkSuccess();
                break;
        }
    }

    public void checkPending() {
        registerIvState.setImageDrawable(CommonUtils.getDrawable(R.mipmap.welcome));
        registerTvTitle.setText(R.string.register_checking);
        registerTvCause.setText(R.string.register_late_checking);
        registerTvTitle.setTextColor(CommonUtils.getColor(R.color.color_ff2c4d));
        // The button is hidden here because checkFailure may have shown it on an earlier check.
        registerBtnSure.setVisibility(View.GONE);
    }

    public void checkSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes this screen off the back stack, so Back from MainActivity does not return
        // to the audit screen.
        finish();
    }


    public void checkFailure() {
        registerIvState.setImageDrawable(CommonUtils.getDrawable(R.mipmap.cry));
        registerTvTitle.setText(CommonUtils.getString(R.string.register_checkfailure));
        registerTvCause.setText(CommonUtils.getString(R.string.register_late_checkfailure));
        registerTvTitle.setTextColor(CommonUtils.getColor(R.color.color_ff2c4d));
        registerBtnSure.setVisibility(View.VISIBLE);
        registerBtnSure.setText("重新编辑资料");
    }

    @Override
    public void rpTeachInfoSuccess(UserEntity teachInfoResponse) {
        checkState(teachInfoResponse.getLast_audit_status());
    }

    @Override
    public void rpTeachInfoFailure(String msg) {
        // On failure only a toast is shown, and the screen keeps its last state.
        ToastUtil.showToast(msg);
    }

    @OnClick({R.id.card_view_refresh, R.id.register_btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view_refresh:
                mPresenter.queryTeachInfo();
                break;
            case R.id.register_btn_sure:
                // The RE_EDIT key is also its own value, so the extra's presence is what the next
                // screen can test for.
                Intent intent = new Intent(this, RegisterFiristPageActivity.class);
                intent.putExtra(RE_EDIT, RE_EDIT);
                startActivity(intent);
                // This screen closes so the edit flow does not return to an outdated audit result.
                finish();
                break;
        }
    }
}
