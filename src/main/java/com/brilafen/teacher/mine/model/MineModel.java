/*
 * Implements the profile model's three network calls against the teacher API. Each call builds an
 * Observable, applies the two ObserverMapper transformers, and subscribes with a success consumer
 * and an error consumer. It returns the subscription as a Disposable that the caller may dispose
 * to stop delivery. All three split failures the same way: an ApiException goes to onApiException,
 * a ConnectException becomes onError with a fixed timeout message, and anything else becomes
 * onError with the throwable's own message.
 */
package com.brilafen.teacher.mine.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mine.contract.MineContract;
import com.brilafen.teacher.mine.entity.ExperienceClassEntity;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class MineModel implements MineContract.IModel {


    @Override
    public Disposable selectTeachInfo(int id, String token, ModelCallBack<UserEntity> callBack) {
        // Fetches the teacher record for the given id and token and hands the UserEntity to the
        // callback.
        return HttpApi.getTeacherApi().getTeacherInfo(id, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<UserEntity>() {
                    @Override
                    public void accept(UserEntity userInfoEntity) throws Exception {
                        callBack.onSuccess(userInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With a null callback the failure is dropped rather than thrown.
                        if (callBack != null) {
                            // ApiException is tested first, so a failure of that type reaches
                            // onApiException as the original object rather than as a text message.
                            if (throwable instanceof ApiException) {
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                // The callback gets the fixed timeout text, not the exception
                                // detail, so the underlying connection reason is not passed on.
                                callBack.onError("网络连接超时!");
                            } else {
                                // getMessage may be null, for example for an exception created
                                // without a message, so onError can receive null here.
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Disposable exitLogin(int id, String token, ModelCallBack<RespMsgEntity> callBack) {
        // Asks the server to end the session for this id and token; the RespMsgEntity reply is
        // passed to the callback without being inspected.
        return HttpApi.getTeacherApi().exitLoginApp(id, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                    @Override
                    public void accept(RespMsgEntity respMsgEntity) throws Exception {
                        // With a null callback the reply is discarded.
                        if (callBack != null) {
                            callBack.onSuccess(respMsgEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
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
    public Disposable getExperienceClass(int id, String token, int classId, ModelCallBack<ExperienceClassEntity> callBack) {
        // classId is forwarded as given. The error mapping matches the other two requests.
        return HttpApi.getTeacherApi().getExperienceClass(id, token, classId)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<ExperienceClassEntity>() {
                    @Override
                    public void accept(ExperienceClassEntity experienceClassEntity) throws Exception {
                        if (callBack != null){
                            callBack.onSuccess(experienceClassEntity);
                        }
                    }

                }, new Consumer<Throwable>() {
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
