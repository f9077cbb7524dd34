/*
 * Loads one trainee's personal data through StudentInfoModel and shows it in StudentInfoContract's
 * view, sending failures to mView.showError.
 */
package com.brilafen.teacher.practice.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.practice.contract.StudentInfoContract;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.practice.model.StudentInfoModel;

public class StudentInfoPresenter extends RxPresenter<StudentInfoContract.View,StudentInfoModel>
        implements StudentInfoContract.Presenter {
    public StudentInfoPresenter() {
        // mModel is created in the constructor, so it exists before any request.
        mModel = new StudentInfoModel();
    }


    //获取个人数据Present
    @Override
    public void getPersonDataPresenter(int uid, String token, int traineeId) {
        // The Disposable goes to the inherited subscribe; the entity then reaches
        // mView.getStudentInfo.
        subscribe(mModel.getPersonDataModel(uid, token, traineeId, new ModelCallBack<PersonDataEntity>() {
            @Override
            public void onSuccess(PersonDataEntity entity) {
                mView.getStudentInfo(entity);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }

            @Override
            public void onApiException(Exception exception) {
                // API errors are converted by JsonParseUtil.getErrorMsg; plain errors, including
                // the model's fixed short text, are shown as received.
                String msg = JsonParseUtil.getErrorMsg(exception.getMessage());
                mView.showError(msg);
            }
        }));
    }
}
