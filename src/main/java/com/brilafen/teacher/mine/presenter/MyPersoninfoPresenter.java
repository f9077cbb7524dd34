/*
 * Loads the teacher's profile. getTeacherInfo asks PersonInfoModel for the user with the given id
 * and token inside subscribe. A non-null result is stored in GlobalSetting, and the result is
 * passed to the view whether or not it is null. Failures end in showError.
 */
package com.brilafen.teacher.mine.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ExceptionEntity;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mine.contract.PersonInfoContract;
import com.brilafen.teacher.mine.model.PersonInfoModel;

public class MyPersoninfoPresenter extends RxPresenter<PersonInfoContract.IView, PersonInfoModel> implements PersonInfoContract.IPresenter {


    public MyPersoninfoPresenter() {
        this.mModel = new PersonInfoModel();
    }

    @Override
    public void getTeacherInfo(int uid, String fdUserToken) {
        subscribe(mModel.getTeacherInfo(uid, fdUserToken, new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                // Storing the user here keeps GlobalSetting's last audit status current. The
                // profile screen reads that status before it allows edits.
                if (userEntity != null) {
                    GlobalSetting.setUserInfo(userEntity);
                }
                mView.getTeacherInfo(userEntity);
            }

            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // If the exception message does not parse as an ExceptionEntity, the raw message
                // is shown.
                ExceptionEntity entity = JsonParseUtil.fromJsonObject(e.getMessage(), ExceptionEntity.class);
                String errMsg = entity == null ? e.getMessage() : entity.getMessage();
                mView.showError(errMsg);
            }
        }));
    }

}
