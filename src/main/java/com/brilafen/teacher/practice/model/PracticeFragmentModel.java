/*
 * Sends a teacher's grading of one report and loads a trainee's personal data, both through the
 * teacher API. Each method builds its request, composes ObserverMapper's rxSchedulerHelper and
 * then transformerRaw, and subscribes with a success consumer and an error consumer. Results reach
 * the presenter only through the ModelCallBack it passes in, and the returned Disposable lets it
 * cancel the call. Both methods share the same error routing, with ApiException checked before
 * ConnectException.
 */
package com.brilafen.teacher.practice.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.contract.PracticeFragmentContract;
import com.brilafen.teacher.practice.entity.PersonDataEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

/**
 * Model behind the practice fragment. It submits a score with three text fields for one report
 * and loads a trainee's personal data.
 */
public class PracticeFragmentModel implements PracticeFragmentContract.Model {
    /**
     * score and the three comment strings go to putStudentInfo exactly as received; nothing here
     * checks ranges or empty text.
     */
    @Override
    public Disposable putStudentInfo(int uid, String token, int reportId, float score,
                                    String endingComment, String picturesComment, String criteriaAccess, final ModelCallBack<RespMsgEntity> callBack) {
        // getTeacherApi is called statically here, with no getInstance() step.
        return HttpApi.getTeacherApi()
                .putStudentInfo(uid,token,reportId,score,endingComment,picturesComment,criteriaAccess)
                .compose(ObserverMapper.<RespMsgEntity>rxSchedulerHelper())
                .compose(ObserverMapper.<RespMsgEntity>transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                    @Override
                    public void accept(RespMsgEntity entity) throws Exception {
                        // With a null callBack the response is dropped and no one is told.
                        if (callBack != null) {
                            callBack.onSuccess(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
                            // ApiException is tested first and passed to onApiException unchanged;
                            // ConnectException becomes the fixed short message; anything else
                            // forwards getMessage(), which may be null.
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
    //获取个人信息Model
    @Override
    public Disposable getPersonDataModel(int uid, String token, int traineeId, final ModelCallBack<PersonDataEntity>callBack) {
        // Same request shape as StudentInfoModel.getPersonDataModel: traineeId picks the trainee,
        // and the entity or error is routed exactly as in putStudentInfo.
        return HttpApi.getTeacherApi()
                .getStudentPersonInfo(uid,token,traineeId)
                .compose(ObserverMapper.<PersonDataEntity>rxSchedulerHelper())
                .compose(ObserverMapper.<PersonDataEntity>transformerRaw())
                .subscribe(new Consumer<PersonDataEntity>() {
                    @Override
                    public void accept(PersonDataEntity entity) throws Exception {
                        if (callBack != null) {
                            callBack.onSuccess(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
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
