/*
 * Backs the first registration step with two independent teacher-API calls: one loads the
 * teacher's current UserEntity and one obtains a QNTokenBean. Each call goes through
 * ObserverMapper's rxSchedulerHelper and transformerRaw and then to a pair of consumers. Failures
 * are sorted into onApiException for ApiException, a fixed connection-timeout message for
 * ConnectException, and the throwable's own message otherwise. The class keeps no state, so the
 * two calls can run in any order or at the same time, each cancelled through its own Disposable.
 */
package com.brilafen.teacher.login.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegisteroneContract;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class RegisterFirstModel implements RegisteroneContract.IModel {


    @Override
    public Disposable getTeacherInfo(int teacherId, String authcode, final ModelCallBack<UserEntity> callBack) {

        return HttpApi.getTeacherApi().getTeacherInfo(teacherId, authcode)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<UserEntity>() {
                    @Override
                    public void accept(UserEntity respEntity) throws Exception {
                        if (callBack != null) {
                            callBack.onSuccess(respEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Printing comes first, so the trace appears even when no callback is
                        // registered.
                        throwable.printStackTrace();
                        if (callBack != null) {
                            if (throwable instanceof ApiException) {
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                // getMessage() may be null, so onError must accept a null text.
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Disposable getQNImageToken(int user_id, String auth_code, final ModelCallBack<QNTokenBean> callBack) {

        return HttpApi.getTeacherApi().getQNImageToken(user_id, auth_code)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw()).
                        subscribe(new Consumer<QNTokenBean>() {
                            @Override
                            public void accept(QNTokenBean qnToken) throws Exception {
                                callBack.onSuccess(qnToken);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // The error path skips printing the stack trace, unlike
                                // getTeacherInfo above, so these failures are visible only through
                                // the callback.
                                if (callBack != null) {
                                    if (throwable instanceof ApiException) {
                                        callBack.onApiException((ApiException) throwable);
                                    } else if (throwable instanceof ConnectException) {
                                        // A ConnectException's own message is replaced by this
                                        // fixed timeout text, so callers cannot tell it apart from
                                        // other connection failures.
                                        callBack.onError("网络连接超时!");
                                    } else {
                                        callBack.onError(throwable.getMessage());
                                    }
                                }
                            }
                        });
    }
}
