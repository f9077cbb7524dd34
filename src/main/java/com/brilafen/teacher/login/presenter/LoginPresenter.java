/*
 * Handles phone-number login: sendCode asks the model for a verification code, and login trades
 * the phone and code for a session. Each callback outcome goes to a view method, and onError and
 * onApiException both end in the same failure method. A successful login stores the token and user
 * in GlobalSetting before the view is told, and the other presenters read their uid and token from
 * there.
 */
package com.brilafen.teacher.login.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.RespLoginEntity;
import com.brilafen.teacher.login.contract.LoginContract;
import com.brilafen.teacher.login.model.LoginModel;

public class LoginPresenter extends RxPresenter<LoginContract.IView,LoginModel> implements LoginContract.IPresenter {

    public LoginPresenter(){
        mModel = new LoginModel();
    }

    @Override
    public void sendCode(String phone) {
        subscribe(mModel.sendCode(phone, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String code) {
                mView.codeSuccess(code);
            }

            @Override
            public void onError(String msg) {
                mView.codeError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                // Both failure paths end in codeError; here the text comes from the exception
                // message after passing through JsonParseUtil.getErrorMsg.
                mView.codeError(JsonParseUtil.getErrorMsg(e.getMessage()));
            }
        }));
    }

    @Override
    public void login(String phone, String code){
        subscribe(mModel.login(phone, code,"android", new ModelCallBack<RespLoginEntity>() {
            @Override
            public void onSuccess(RespLoginEntity respLoginEntity) {
                //全局保存用户相关信息
                if(respLoginEntity.getToken() != null){
                    // Each field is saved only when it is non-null, so a response without a token
                    // leaves any token saved earlier in place. The view is told of success either
                    // way.
                    GlobalSetting.saveToken(respLoginEntity.getToken());
                }
                if(respLoginEntity.getUser() != null){
                    GlobalSetting.setUserInfo(respLoginEntity.getUser());
                }

                mView.loginSuccess(respLoginEntity);
            }

            @Override
            public void onError(String msg) {
                mView.loginFailure(msg);
            }

            @Override
            public void onApiException(Exception e) {
                // Uses the same getErrorMsg conversion as sendCode, so both login failure paths
                // reach loginFailure as plain text.
                mView.loginFailure(JsonParseUtil.getErrorMsg(e.getMessage()));
            }
        }));
    }
}
