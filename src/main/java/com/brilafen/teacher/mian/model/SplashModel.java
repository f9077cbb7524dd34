/*
 * Fetches the teacher's record over HTTP with RxJava and reports it through a ModelCallBack.
 * Errors are sorted into API errors, connection failures and everything else. The request passes
 * through the ObserverMapper rxSchedulerHelper and transformerRaw transformers before it is
 * subscribed. The returned Disposable lets the caller cancel it.
 */
package com.brilafen.teacher.mian.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mian.contract.SplashContract;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class SplashModel implements SplashContract.IModel {
    @Override
    public Disposable selectTeachInfo(int uid, String token, final ModelCallBack<UserEntity> callBack) {
        return HttpApi.getTeacherApi().getTeacherInfo(uid, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<UserEntity>() {
                    @Override
                    public void accept(UserEntity userEntity) throws Exception {
                        callBack.onSuccess(userEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path does nothing when the callback is null.
                        if (callBack != null) {
                            if (throwable instanceof ApiException){
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException){
                                // A ConnectException's own message is replaced by a fixed text
                                // that is shown to the user.
                                callBack.onError("网络连接超时!");
                            } else {
                                // Any other error forwards its raw message, which may be null.
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }
}
