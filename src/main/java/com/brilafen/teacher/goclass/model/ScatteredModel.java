/*
 * Issues the scattered-time module's requests for a teacher's plan and profile and reports each
 * outcome through a ModelCallBack. Each of the four methods builds its call from
 * HttpApi.getTeacherApi(), applies the two ObserverMapper transformers, subscribes, and returns
 * the Disposable to the caller. Both consumers check callBack for null, so a caller may pass null
 * and the request still runs, with its result dropped. Failures are sorted the same way
 * everywhere. An ApiException goes to onApiException and a ConnectException to onError with a
 * fixed network-timeout message. Anything else goes to onError with the throwable's own message.
 */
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
    /**
     * Holds no fields; each method works only from its arguments.
     */
    public ScatteredModel() {
    }

    /**
     * Queries the teacher's stored plan. The returned Disposable belongs to the caller, who
     * must dispose it to ignore a late result.
     */
    @Override
    public Disposable selectPlan(int uid, String token,
                                 final ModelCallBack<QueryPlanBean> callBack) {
        // uid and token are forwarded in the order received. The thread the callbacks run on comes
        // from the ObserverMapper transformers.
        return HttpApi.getTeacherApi()
                .selectPlan(uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<QueryPlanBean>() {
                               @Override
                               public void accept(QueryPlanBean queryPlanBean) throws Exception {

                                   // A null callBack is skipped, so the query still completes but
                                   // its result goes nowhere.
                                   if (callBack != null) callBack.onSuccess(queryPlanBean);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
                                       // ApiException is checked first so the presenter gets the
                                       // typed error. The ConnectException branch replaces the
                                       // cause with a fixed message, and the last branch passes
                                       // getMessage(), which can be null.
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
    public Disposable updatePlan(int uid, String token, String planDesc,
                                 final ModelCallBack<RespMsgEntity> callBack) {
        // Takes the same arguments as insertPlan but calls a different endpoint. Pick between them
        // by whether a plan already exists.
        return HttpApi.getTeacherApi()
                .updatePlan(uid,token,planDesc)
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
                                   // Same three-way error sorting as selectPlan; changing one
                                   // branch means changing it in all four methods.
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
    public Disposable insertPlan(int uid, String token, String planDesc,
                                 final ModelCallBack<RespMsgEntity> callBack) {
        // Creates the teacher's plan. The arguments are forwarded in the order the API takes
        // them.
        return HttpApi.getTeacherApi()
                .insertPlan(uid,token,planDesc)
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
    public Disposable selectTeachInfo(int uid, String token,
                                      final ModelCallBack<UserEntity> callBack) {
        // Loads the teacher's profile through getTeacherInfo, using the uid and token given.
        return HttpApi.getTeacherApi()
                .getTeacherInfo(uid,token)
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
