/*
 * Backs the second registration step, where the full profile is submitted. putTeacherInfo sends
 * every field and on success clears the change-info flag in GlobalSetting, and getTeacherInfo
 * reloads the profile without caching it. getQNImageToken fetches an upload token, and checkStep
 * uses the cached user's tch_status to choose between restoring the old data and starting fresh.
 * Every failure reaches the view through showError.
 */
package com.brilafen.teacher.login.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ExceptionEntity;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegisterSecondContract;
import com.brilafen.teacher.login.model.RegisterSecondModel;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;

public class RegisterSecondPresenter extends RxPresenter<RegisterSecondContract.IView, RegisterSecondModel>
                                                            implements RegisterSecondContract.IPresenter {

    public RegisterSecondPresenter() {
        mModel = new RegisterSecondModel();
    }

    @Override
    public void putTeacherInfo(int uid, String fdUserToken, String name, String avatar, int sex, int birthday,
                               int education, String university, String self_introduction, String work_experience, String credentials_info
            , String awards, int career_start_time) {
        // Arguments go to the model in the order they arrive, with the callback last; numeric
        // fields such as birthday and career_start_time pass through unchecked.
        subscribe(mModel.putTeacherInfo(uid, fdUserToken, name, avatar, sex, birthday,
                education, university, self_introduction, work_experience, credentials_info, awards, career_start_time, new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // The flag is cleared before submitSuccess runs, so the view already sees it as
                // false. The returned profile is not written into GlobalSetting.
                GlobalSetting.setChangeInfoShow(false);
                mView.submitSuccess(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                String errorMsg;
                ExceptionEntity entity = JsonParseUtil.fromJsonObject(e.getMessage(), ExceptionEntity.class);
                if(entity == null){
                    errorMsg= e.getMessage();
                } else {
                    errorMsg= entity.getMessage();
                }
                // API errors reach the view with the server's message.
                mView.showError(errorMsg);
            }
        }));
    }

    @Override
    public void getTeacherInfo(int uid, String fdUserToken) {
        subscribe(mModel.getTeacherInfo(uid, fdUserToken, new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // Unlike RegisterFirstPresenter, the profile is neither null-checked nor cached,
                // so a null result reaches the view as it is.
                mView.getTeacherInfo(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                String errorMsg;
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
        // Being final lets the callback capture it; the view receives this snapshot taken before
        // the request, not a reloaded profile.
        final UserEntity userEntity = GlobalSetting.getUserInfo();
        final String token = GlobalSetting.getFdUserToken();
        mModel.getQNImageToken(userEntity.getUid(), token, new ModelCallBack<QNTokenBean>() {
            @Override
            public void onSuccess(QNTokenBean data) {
                mView.getQNImageToken(data, userEntity);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                // The raw exception message is shown here, without the ExceptionEntity parsing
                // that the other two requests use.
                mView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void checkStep() {
        UserEntity userInfo = GlobalSetting.getUserInfo();
        // Only status 1 restores the existing profile; any other value, such as 0 or 2, starts a
        // new registration. A null cached user throws NullPointerException here.
        if(userInfo.getTch_status() == 1){
            mView.showBackTeacherInfo(userInfo);
        }else{
            mView.newRegisterTeacher();
        }
    }
}
