/*
 * Fetches one trainee's personal data from the teacher API and reports it through a ModelCallBack.
 * The request is composed with ObserverMapper's rxSchedulerHelper then transformerRaw, and the
 * returned Disposable is handed back to the presenter; the logic matches
 * PracticeFragmentModel.getPersonDataModel.
 */
package com.brilafen.teacher.practice.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.contract.StudentInfoContract;
import com.brilafen.teacher.practice.entity.PersonDataEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class StudentInfoModel implements StudentInfoContract.Model {
    @Override
    public Disposable getPersonDataModel(int uid, String token, int traineeId, final ModelCallBack<PersonDataEntity>callBack) {
        // getTeacherApi is reached statically, without getInstance().
        return HttpApi.getTeacherApi()
                .getStudentPersonInfo(uid,token,traineeId)
                .compose(ObserverMapper.<PersonDataEntity>rxSchedulerHelper())
                .compose(ObserverMapper.<PersonDataEntity>transformerRaw())
                .subscribe(new Consumer<PersonDataEntity>() {
                    @Override
                    public void accept(PersonDataEntity entity) throws Exception {
                        // A null callBack means the entity is discarded.
                        if (callBack != null) {
                            callBack.onSuccess(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
                            // ApiException is checked before ConnectException: the former goes to
                            // onApiException unchanged, the latter becomes the fixed short
                            // message, and anything else forwards getMessage(), which may be null.
                            if (throwable instanceof ApiException) {
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                callBack.onError("!");
                            } else {
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }
}
