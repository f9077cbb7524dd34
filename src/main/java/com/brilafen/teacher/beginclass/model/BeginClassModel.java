/*
 * Implements the BeginClassContract model by sending four HTTP requests through HttpApi's teacher
 * API. They delete a class by plan_id, fetch the random and fixed time lists, and fetch a customer
 * phone record. Each request goes through the same two ObserverMapper transformers and is then
 * subscribed, and its result or failure is passed to the caller's ModelCallBack. The returned
 * Disposable is the only handle on the running request, so the caller must keep it and dispose it
 * to stop callbacks once they are no longer wanted. A null callBack is allowed: the request still
 * runs and its outcome is dropped.
 */
package com.brilafen.teacher.beginclass.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.beginclass.contract.BeginClassContract;
import com.brilafen.teacher.beginclass.entity.BeginClassEntity;
import com.brilafen.teacher.beginclass.entity.RandomTimeEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class BeginClassModel implements BeginClassContract.Model {
    @Override
    public Disposable deleteClassModel(int plan_id, int uid, String token,final ModelCallBack<RespMsgEntity> callBack) {
        return HttpApi.getInstance().getTeacherApi().deleteClass(plan_id,uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                    @Override
                    public void accept(RespMsgEntity respMsgEntity) throws Exception {
                        // The null check sits inside each consumer rather than before the request,
                        // so a null callBack still sends the request.
                        if (callBack == null)
                            return;
                        callBack.onSuccess(respMsgEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null)
                            return;
                        // Failures are sorted in this order. A ConnectException gets a fixed
                        // message, an ApiException is handed over whole through onApiException,
                        // and anything else passes its own getMessage, which may be null.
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
    public Disposable getRandomListModel(int uid, String token, final ModelCallBack<RandomTimeEntity> callBack) {
        // Same flow as deleteClassModel; only the request and the result type differ.
        return HttpApi.getInstance().getTeacherApi().getrandomlist(uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RandomTimeEntity>() {
                    @Override
                    public void accept(RandomTimeEntity item) throws Exception {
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

    @Override
    public Disposable getFixedListModel(int uid, String token, final ModelCallBack<List<BeginClassEntity>> callBack) {
        // The whole List<BeginClassEntity> arrives in a single onSuccess call, and its elements
        // can then be passed to other components as Parcelables.
        return HttpApi.getInstance().getTeacherApi().getfixedlist(uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<BeginClassEntity>>() {
                    @Override
                    public void accept(List<BeginClassEntity> item) throws Exception {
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

    @Override
    public Disposable getCustomPhone(final ModelCallBack<CustomPhoneBean> callBack) {
        return  HttpApi.getTeacherApi().getCustomerPhone()
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<CustomPhoneBean>() {
                    @Override
                    public void accept(CustomPhoneBean customPhoneBean) throws Exception {
                        // Here a null callBack is handled with a positive check instead of an
                        // early return; the effect is the same.
                        if (callBack!=null)
                            callBack.onSuccess(customPhoneBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stack trace is printed before the null check, so it appears even
                        // when callBack is null. ApiException is tested before ConnectException
                        // here, the reverse of the other three methods.
                        throwable.printStackTrace();
                        if (callBack!=null){
                            if (throwable instanceof ApiException){
                                callBack.onApiException((ApiException) throwable);
                            }else if (throwable instanceof ConnectException){
                                // This ConnectException message is a different literal from the
                                // one the other three methods send.
                                callBack.onError("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6!");
                            }else {
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }
}
