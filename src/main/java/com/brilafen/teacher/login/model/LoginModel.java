/*
 * Sends the verification-code and login requests to the teacher API from HttpApi and reports each
 * outcome to a ModelCallBack. Each response passes through ObserverMapper's rxSchedulerHelper and
 * then transformerRaw before a pair of consumers handles it. On success, sendCode reports a fixed
 * string and drops the RespMsgEntity, while login hands the RespLoginEntity on unchanged. Both
 * methods sort failures the same way and return the subscription's Disposable, so the caller
 * decides when to stop delivery.
 */
package com.brilafen.teacher.login.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.RespLoginEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.contract.LoginContract;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class LoginModel implements LoginContract.IModel, IBaseModel {

    @Override
    public Disposable sendCode(String phone, final ModelCallBack<String> callBack) {

        return HttpApi.getTeacherApi().captcha(phone)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                    @Override
                    public void accept(RespMsgEntity respEntity) throws Exception {
                        if (callBack != null) {
                            callBack.onSuccess("验证码发送成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With a null callBack the error is dropped without a trace, because
                        // sendCode prints no stack trace.
                        if (callBack != null) {
                            // The checks run in order and the first match wins: an ApiException
                            // keeps its type for onApiException, a ConnectException becomes a
                            // fixed connection-timeout text, and anything else forwards its own
                            // message.
                            if (throwable instanceof ApiException) {
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                // getMessage() returns null for a throwable built without a
                                // message, so onError can receive null here.
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Disposable login(String phone, String code, String os, final ModelCallBack<RespLoginEntity> callBack) {

        return HttpApi.getTeacherApi().login(phone, code, os)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespLoginEntity>() {
                    @Override
                    public void accept(RespLoginEntity respEntity) throws Exception {
                        if (callBack != null) {
                            callBack.onSuccess(respEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stack trace is printed before the null check, so it is logged even
                        // when there is no callback to notify.
                        throwable.printStackTrace();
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
