/*
 * Backs the first registration step: getTeacherInfo loads the teacher profile, and getQNImageToken
 * fetches an image upload token. getTeacherInfo takes the uid and token as arguments, while
 * getQNImageToken reads them from GlobalSetting. A non-null profile is cached in GlobalSetting,
 * which other presenters read, and every failure goes to showError.
 */
package com.brilafen.teacher.login.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ExceptionEntity;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegisteroneContract;
import com.brilafen.teacher.login.model.RegisterFirstModel;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;

public class RegisterFirstPresenter extends RxPresenter<RegisteroneContract.IView, RegisterFirstModel> implements RegisteroneContract.IPresenter {

    public RegisterFirstPresenter(){
        mModel = new RegisterFirstModel();
    }

    @Override
    public void getTeacherInfo(int uid, String fdUserToken) {
        subscribe(mModel.getTeacherInfo(uid, fdUserToken, new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // A null result is dropped silently, with no cache update and no view call, so the
                // view gets neither data nor an error.
                if(data != null){
                    GlobalSetting.setUserInfo(data);
                    mView.getTeacherInfo(data);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                String errorMsg;
                // API failures are first read as a JSON ExceptionEntity so the view can show its
                // message; when fromJsonObject yields null, the raw exception text is shown
                // instead.
                ExceptionEntity entity = JsonParseUtil.fromJsonObject(e.getMessage(), ExceptionEntity.class);
                if (entity == null) {
                    errorMsg = e.getMessage();
                } else {
                    errorMsg = entity.getMessage();
                }
                mView.showError(errorMsg);
            }
        }));
    }

    @Override
    public void getQNImageToken() {
        // Unlike getTeacherInfo, the uid and token come from GlobalSetting rather than from
        // arguments, so user info must already be stored there or getUid throws
        // NullPointerException.
        UserEntity userEntity = GlobalSetting.getUserInfo();
        final String token = GlobalSetting.getFdUserToken();
        mModel.getQNImageToken(userEntity.getUid(), token, new ModelCallBack<QNTokenBean>() {
            @Override
            public void onSuccess(QNTokenBean data) {
                mView.getQNImageToken(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.showError(e.getMessage());
            }
        });
    }


}
