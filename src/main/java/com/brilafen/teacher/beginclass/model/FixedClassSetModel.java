/*
 * Provides the FixedClassSetContract model, which sends one preview request and hands its
 * ClassPreViewEntity result or its failure to a ModelCallBack. The request passes through
 * ObserverMapper's scheduler transformer and then its raw transformer before it is subscribed.
 * Failures are split three ways: a connect error gets a fixed message, an ApiException is passed
 * whole, and any other error passes its own message.
 */
package com.brilafen.teacher.beginclass.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.beginclass.contract.FixedClassSetContract;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

/**
 * Holds one call, which fetches preview data for a given time section, course category, start
 * time and type. The returned Disposable is the caller's to dispose.
 */
public class FixedClassSetModel implements FixedClassSetContract.Model {
    @Override
    public Disposable getPreviewData(int uid, String token, String time_section, int category_id, int start_time, int type, final ModelCallBack<ClassPreViewEntity> callBack) {
        // Same request and handling as ClassRreviewModel.getPreviewData, with arguments passed
        // through in the same order.
        return HttpApi.getInstance().getTeacherApi().getPreviewInfo(uid,token,time_section,category_id,start_time,type)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<ClassPreViewEntity>() {
                    @Override
                    public void accept(ClassPreViewEntity item) throws Exception {
                        // When callBack is null, both the result and any error are dropped without
                        // notice.
                        if (callBack == null)
                            return;
                        callBack.onSuccess(item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null)
                            return;
                        // The order of these checks decides which callback fires: ConnectException
                        // is tested first, then ApiException, and everything else falls through to
                        // onError with getMessage.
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
