/*
 * Implements the ClassRreviewContract model with three teacher-API requests. One fetches class
 * details by plan_id, one fetches preview data for a chosen time section, category, start time and
 * type, and one sends those same values through addFixedClassInfo. Each builds the request,
 * applies ObserverMapper's scheduler transformer and then its raw transformer, subscribes, and
 * routes the outcome to the caller's ModelCallBack. The first two results arrive as
 * ClassPreViewEntity and the last as RespMsgEntity. Every method returns the Disposable the caller
 * must hold to cancel delivery.
 */
package com.brilafen.teacher.beginclass.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.beginclass.contract.ClassRreviewContract;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class ClassRreviewModel implements ClassRreviewContract.Model {
    @Override
    public Disposable checkDetailInfo(int uid, String token, int plan_id, final ModelCallBack<ClassPreViewEntity> callBack) {
        // The API takes plan_id first and then uid and token, unlike this method's own parameter
        // order. uid and plan_id are both int, so a swap would still compile. Keep this mapping if
        // either signature changes.
        return HttpApi.getInstance().getTeacherApi().checkClassInfo(plan_id,uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<ClassPreViewEntity>() {
                    @Override
                    public void accept(ClassPreViewEntity item) throws Exception {
                        // A null callBack ends the handler without notice. The request has already
                        // run by then, so this check does not save a network call.
                        if (callBack == null)
                            return;
                        callBack.onSuccess(item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null)
                            return;
                        // ConnectException is tested before ApiException, so a connect failure
                        // always gets the fixed message. Any other throwable passes getMessage,
                        // which can be null.
                        if (throwable instanceof ConnectException){
                            callBack.onError("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
                        }else if (throwable instanceof ApiException){
                            ApiException exception = (ApiException)throwable;
                            callBack.onApiException(exception);
                        }else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public Disposable getPreviewData(int uid, String token, String time_section, int category_id, int start_time, int type, final ModelCallBack<ClassPreViewEntity> callBack) {
        // Same request as FixedClassSetModel.getPreviewData. A change to one should be matched in
        // the other so both give the same preview data.
        return HttpApi.getInstance().getTeacherApi().getPreviewInfo(uid,token,time_section,category_id,start_time,type)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<ClassPreViewEntity>() {
                    @Override
                    public void accept(ClassPreViewEntity item) throws Exception {
                        // Same guard and routing as checkDetailInfo; the preview result reaches
                        // the caller unchanged.
                        if (callBack == null)
                            return;
                        callBack.onSuccess(item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null)
                            return;
                        if (throwable instanceof ConnectException){
                            callBack.onError("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
                        }else if (throwable instanceof ApiException){
                            ApiException exception = (ApiException)throwable;
                            callBack.onApiException(exception);
                        }else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Unlike the two methods above, the caller gets a RespMsgEntity here rather than a
     * ClassPreViewEntity.
     */
    @Override
    public Disposable addClassData(int uid, String token, String time_section, int category_id, int start_time, int type, final ModelCallBack<RespMsgEntity> callBack) {
        // Arguments pass straight through in the same order, as in getPreviewData.
        return HttpApi.getInstance().getTeacherApi().addFixedClassInfo(uid,token,time_section,category_id,start_time,type)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                    @Override
                    public void accept(RespMsgEntity item) throws Exception {
                        if (callBack == null)
                            return;
                        callBack.onSuccess(item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null)
                            return;
                        // Same three-way split as the other handlers. An ApiException keeps its
                        // type, so the caller can inspect it through onApiException.
                        if (throwable instanceof ConnectException){
                            callBack.onError("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
                        }else if (throwable instanceof ApiException){
                            ApiException exception = (ApiException)throwable;
                            callBack.onApiException(exception);
                        }else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }
}
