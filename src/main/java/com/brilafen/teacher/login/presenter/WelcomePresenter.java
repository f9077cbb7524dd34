/*
 * Serves the welcome screen: queryTeachInfo reloads the teacher profile and caches it in
 * GlobalSetting before passing it on, and changeAbility sends an ability string and reports the
 * returned message. Both read the uid and token from GlobalSetting, so user info must already be
 * stored there. Both send every failure to the same rpFailure view method.
 */
package com.brilafen.teacher.login.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.WelcomeContract;
import com.brilafen.teacher.login.model.WelcomeModel;

public class WelcomePresenter extends RxPresenter<WelcomeContract.IView,WelcomeModel> implements WelcomeContract.IPresenter {

    public WelcomePresenter(){
        mModel = new WelcomeModel();
    }

    @Override
    public void queryTeachInfo() {
        mModel.selectTeachInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                // Because the cache is written first, any GlobalSetting reader that
                // rpUserInfoSuccess triggers sees the new profile.
                GlobalSetting.setUserInfo(userEntity);
                mView.rpUserInfoSuccess(userEntity);
            }

            @Override
            public void onError(String msg) {
                mView.rpFailure(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.rpFailure(e.getMessage());
            }
        });
    }

    @Override
    public void changeAbility(String ability) {
        mModel.updateAbility(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), ability,new ModelCallBack<RespMsgEntity>() {
            @Override
            public void onSuccess(RespMsgEntity respMsgEntity) {
                // GlobalSetting is not updated on success; only queryTeachInfo refreshes the
                // cached profile.
                mView.rpChangeGradeSuccess(respMsgEntity);
            }

            @Override
            public void onError(String msg) {
                mView.rpFailure(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.rpFailure(e.getMessage());
            }
        });
    }
}
