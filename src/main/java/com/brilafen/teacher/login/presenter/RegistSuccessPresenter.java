/*
 * Refreshes the signed-in teacher's profile after registration: queryTeachInfo reads the uid and
 * token from GlobalSetting and asks the model for the profile. It stores the returned UserEntity
 * back into GlobalSetting and then hands it to the view, and both failure outcomes go to
 * rpTeachInfoFailure.
 */
package com.brilafen.teacher.login.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegistSuccessContract;
import com.brilafen.teacher.login.model.RegistSuccessModel;

public class RegistSuccessPresenter extends RxPresenter<RegistSuccessContract.IView,RegistSuccessModel> implements RegistSuccessContract.IPresenter {

    public RegistSuccessPresenter(){
        mModel = new RegistSuccessModel();
    }

    @Override
    public void queryTeachInfo() {
        // GlobalSetting must already hold user info; if getUserInfo returns null, the chained
        // getUid throws NullPointerException before any request is made.
        mModel.selectTeachInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                GlobalSetting.setUserInfo(userEntity);
                mView.rpTeachInfoSuccess(userEntity);
            }

            @Override
            public void onError(String message) {
                mView.rpTeachInfoFailure(message);
            }

            @Override
            public void onApiException(Exception e) {
                mView.rpTeachInfoFailure(e.getMessage());
            }
        });
    }
}
