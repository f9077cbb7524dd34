/*
 * Backs the second registration step: it can reload the teacher's UserEntity, get a QNTokenBean,
 * and submit the full profile through putTeacherInfo. The three calls share one pipeline: the
 * teacher API from HttpApi, then ObserverMapper's rxSchedulerHelper and transformerRaw, then a
 * success consumer and an error consumer. Errors are routed the same way everywhere: ApiException
 * to onApiException, ConnectException to a fixed timeout message, everything else to onError with
 * the throwable's message. The class holds no fields, so callers keep and dispose each returned
 * Disposable themselves.
 */
package com.brilafen.teacher.login.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegisterSecondContract;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class RegisterSecondModel implements RegisterSecondContract.IModel {


    /**
     * All thirteen fields are forwarded positionally to putTeacherInfo. sex, birthday, education
     * and career_start_time are all int, so swapping any two still compiles but sends the values
     * in the wrong slots.
     */
    @Override
    public Disposable putTeacherInfo(int uid, String token, String name, String avatar, int sex, int birthday, int education,
                                     String university, String self_introduction, String work_experience, String credentials_info, String awards, int career_start_time,
                                     final ModelCallBack<UserEntity> callBack) {
        // The UserEntity passed to onSuccess is whatever the server returns after the update, so
        // the caller can refresh its copy from it instead of from the submitted values.
        return HttpApi.getTeacherApi().putTeacherInfo(uid, token, name, avatar, sex, birthday, education,
                university, self_introduction, work_experience, credentials_info, awards, career_start_time)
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
                        // The stack trace is logged before the callBack null check, so a
                        // submission that fails while no callback is attached still leaves output.
                        throwable.printStackTrace();
                        if (callBack != null) {
                            if (throwable instanceof ApiException) {
                                // An ApiException is passed on without change, so the caller can
                                // read the server's error details itself.
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                // A throwable without a message gives onError a null argument.
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }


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
                        // Printing happens before dispatch, so failures of this lookup are always
                        // logged.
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

    @Override
    public Disposable getQNImageToken(int user_id, String auth_code, final ModelCallBack<QNTokenBean> callBack) {

        // The token request takes user_id and auth_code in that order and forwards the QNTokenBean
        // unchanged.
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

                                // No stack trace is printed here, so a failed token request with a
                                // null callBack leaves no record.
                                if (callBack != null) {
                                    if (throwable instanceof ApiException) {
                                        callBack.onApiException((ApiException) throwable);
                                    } else if (throwable instanceof ConnectException) {
                                        callBack.onError("网络连接超时!");
                                    } else {
                                        // getMessage() can be null for some throwables, which then
                                        // reaches onError as null.
                                        callBack.onError(throwable.getMessage());
                                    }
                                }
                            }
                        });
    }
}
