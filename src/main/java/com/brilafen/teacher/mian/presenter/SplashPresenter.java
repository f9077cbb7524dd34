/*
 * Loads the logged-in teacher's record for the splash screen and turns the outcome into view
 * callbacks. queryTeachInfo takes the uid from the stored user info and the stored token, and
 * hands them to SplashModel. On success it replaces the stored user info before it tells the view.
 */
package com.brilafen.teacher.mian.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mian.contract.SplashContract;
import com.brilafen.teacher.mian.model.SplashModel;

public class SplashPresenter extends RxPresenter<SplashContract.IView, SplashModel> implements SplashContract.IPresenter{

    public SplashPresenter() {
        // The model is built here, so mModel is set before queryTeachInfo can run.
        this.mModel = new SplashModel();
    }

    @Override
    public void queryTeachInfo() {
        mModel.selectTeachInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                // Storing the record first means the screen opened next, such as MainActivity
                // reading GlobalSetting.getUserInfo in checkAvailable, sees the fresh record.
                GlobalSetting.setUserInfo(userEntity);
                mView.rpTeachInfoSuccess(userEntity);
            }

            @Override
            public void onError(String errorMsg) {
                // Connection and other non-API errors reach the view unchanged.
                mView.rpTeachInfoFailure(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // Code 605 reaches the view as a token-expired message, other API codes with the
                // server's message.
                if (e instanceof ApiException && ((ApiException)e).getCode() == 605){
                    mView.rpTeachInfoFailure("token失效");
                } else {
                    mView.rpTeachInfoFailure(JsonParseUtil.getErrorMsg(e.getMessage()));
                }
            }
        });
    }
}
