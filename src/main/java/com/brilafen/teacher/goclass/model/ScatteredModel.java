package com.brilafen.teacher.goclass.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.goclass.bean.QueryPlanBean;
import com.brilafen.teacher.goclass.contract.ScatteredContract;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

/**
 * 零散时间模块 Model层
 */
public class ScatteredModel implements ScatteredContract.IModel {
    public ScatteredModel() {
    }

    /**
     * Queries the plan stored for one date. The returned Disposable belongs to the caller, who
     * must dispose it to ignore a late result.
     */
    @Override
    public Disposable selectPlan(int id, String date,
                                 final ModelCallBack<QueryPlanBean> callBack) {
        return HttpApi.getTeacherApi()
                .selectPlan(id,date)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<QueryPlanBean>() {
                               @Override
                               public void accept(QueryPlanBean queryPlanBean) throws Exception {

                                   // Each handler checks the callback for null, so a request made
                                   // without one still completes but reports nothing.
                                   if (callBack != null) callBack.onSuccess(queryPlanBean);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // ApiException goes to onApiException, ConnectException becomes
                                   // a fixed timeout message, and other errors pass getMessage,
                                   // which may be null.
                                   if (callBack != null) {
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
    public Disposable updatePlan(int id, String date, String planDesc,
                                 final ModelCallBack<RespMsgEntity> callBack) {
        // Takes the same arguments as insertPlan but calls a different endpoint. Pick between them
        // by whether a plan already exists for the date.
        return HttpApi.getTeacherApi()
                .updatePlan(id,date,planDesc)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                               @Override
                               public void accept(RespMsgEntity respMsgEntity) throws Exception {
                                   if (callBack != null) callBack.onSuccess(respMsgEntity);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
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
    public Disposable insertPlan(int id, String date, String planDesc,
                                 final ModelCallBack<RespMsgEntity> callBack) {
        // Creates the plan for the date. The arguments are forwarded in the order the API takes
        // them.
        return HttpApi.getTeacherApi()
                .insertPlan(id,date,planDesc)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                               @Override
                               public void accept(RespMsgEntity respMsgEntity) throws Exception {
                                   if (callBack != null) callBack.onSuccess(respMsgEntity);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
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
    public Disposable selectTeachInfo(int id, String token,
                                      final ModelCallBack<UserEntity> callBack) {
        // Loads the teacher's profile through getTeacherInfo, using the id and token given.
        return HttpApi.getTeacherApi()
                .getTeacherInfo(id,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<UserEntity>() {
                               @Override
                               public void accept(UserEntity UserEntity) throws Exception {
                                   if (callBack != null) callBack.onSuccess(UserEntity);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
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
