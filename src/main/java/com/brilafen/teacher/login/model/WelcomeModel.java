/*
 * Supports the welcome screen with two teacher-API calls: one loads the teacher's UserEntity and
 * one sends a day_work string through updateAbility. Each request goes through ObserverMapper's
 * rxSchedulerHelper and transformerRaw, and then a success consumer hands the result to the
 * ModelCallBack unchanged. The shared error consumer sends ApiException to onApiException,
 * ConnectException to a fixed timeout message, and any other throwable to onError with its
 * message. Neither call depends on the other, and each returns its own Disposable for
 * cancellation.
 */
package com.brilafen.teacher.login.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.WelcomeContract;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class WelcomeModel implements WelcomeContract.IModel {

    @Override
    public Disposable selectTeachInfo(int user_id, String auth_code, final ModelCallBack<UserEntity> callBack) {

        // user_id is passed in the getTeacherInfo slot that other models fill with a teacher id,
        // and auth_code follows it.
        return HttpApi.getTeacherApi().getTeacherInfo(user_id, auth_code)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<UserEntity>() {
                    @Override
                    public void accept(UserEntity loginEntity) throws Exception {
                        callBack.onSuccess(loginEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // No stack trace is printed on this path, so a failure with a null
                        // callBack is silent.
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
    public Disposable updateAbility(int user_id, String auth_code, String day_work, final ModelCallBack<RespMsgEntity> callBack) {
        return HttpApi.getTeacherApi().updateAbility(user_id, auth_code, day_work)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                    @Override
                    public void accept(RespMsgEntity respEntity) throws Exception {
                        // The whole RespMsgEntity reaches the caller, unlike LoginModel.sendCode,
                        // which replaces its response with a fixed string.
                        callBack.onSuccess(respEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // The first matching check wins: ApiException first, then
                        // ConnectException, then everything else.
                        if (callBack != null) {
                            if (throwable instanceof ApiException) {
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                // getMessage() may return null, so onError can receive null.
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });

    }

}
