/*
 * Loads and updates the teaching plans of a course through the teacher API, reporting results
 * through a ModelCallBack. Both methods build the call from HttpApi.getTeacherApi(), apply the two
 * ObserverMapper transformers, subscribe, and return the Disposable for the caller to dispose.
 * Each consumer checks callBack for null, so a null callback only drops the result. Failures are
 * sorted three ways: onApiException, a fixed network-timeout message for a ConnectException, or
 * the throwable's own message.
 */
package com.brilafen.teacher.goclass.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.goclass.bean.TeachPlanBean;
import com.brilafen.teacher.goclass.contract.TeachPlanContract;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

/**
 *  教学计划 Model
 */
public class TeachPlanModel implements TeachPlanContract.IModel {

    /**
     * Holds no fields, so one instance can be reused across calls.
     */
    public TeachPlanModel() {

    }

    /**
     * Fetches every teaching plan under one course plan. The result is a list, passed
     * as is to onSuccess.
     */
    @Override
    public Disposable selectTeachPlansByCoursePlanId(int uid, String token,int courseplanId,
                                                     final ModelCallBack<List<TeachPlanBean>> callBack) {
        // uid, token and courseplanId go to the API in the order received.
        return HttpApi.getTeacherApi()
                .selectTeachPlansByCoursePlanId(uid,token, courseplanId)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<TeachPlanBean>>() {
                               @Override
                               public void accept(List<TeachPlanBean> teachPlanBeans) throws Exception {
                                   // The list is not inspected here; whatever the transformers
                                   // emit reaches onSuccess unchanged.
                                   if (callBack != null) callBack.onSuccess(teachPlanBeans);
                               }
                           },
                           new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
                                       // ApiException is checked before ConnectException so typed
                                       // server errors keep their type; any other failure passes
                                       // getMessage(), which may be null.
                                       if (throwable instanceof ApiException) {
                                           callBack.onApiException((ApiException) throwable);
                                       } else if (throwable instanceof ConnectException) {
                                           callBack.onError("网络连接超时!");
                                       } else {
                                           callBack.onError(throwable.getMessage());
                                       }
                                   }
                               }
                           });
    }

    @Override
    public Disposable updatePlanByScheduleId(int uid, String token,int scheduleId, String planDesc,
                                               final ModelCallBack<RespMsgEntity> callBack) {
        // Forwards to updateTeachPlanByCoursePlanId with uid, token, scheduleId and planDesc in
        // the order given. The returned Disposable belongs to the caller.
        return HttpApi.getTeacherApi()
                .updateTeachPlanByCoursePlanId(uid,token,scheduleId,planDesc)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                               @Override
                               public void accept(RespMsgEntity respMsgEntity) throws Exception {
                                   // The response entity is handed on without checking its
                                   // content; whether the update took effect is left to the
                                   // presenter.
                                   if (callBack != null) callBack.onSuccess(respMsgEntity);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
                                       // Same error sorting as selectTeachPlansByCoursePlanId; a
                                       // change to one has to be repeated in the other.
                                       if (throwable instanceof ApiException) {
                                           callBack.onApiException((ApiException) throwable);
                                       } else if (throwable instanceof ConnectException) {
                                           callBack.onError("网络连接超时!");
                                       } else {
                                           callBack.onError(throwable.getMessage());
                                       }
                                   }
                               }
                           });

    }

}
