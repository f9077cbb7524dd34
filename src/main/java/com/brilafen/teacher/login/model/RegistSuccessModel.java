/*
 * Fetches a teacher's record by id and auth code from the teacher API and hands the resulting
 * UserEntity, or a sorted failure, to the given ModelCallBack, returning the Disposable that
 * controls delivery.
 */
package com.brilafen.teacher.login.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegistSuccessContract;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class RegistSuccessModel implements RegistSuccessContract.IModel {


    @Override
    public Disposable selectTeachInfo(int  teacher_id, String auth_code, final ModelCallBack<UserEntity> callBack) {

        return HttpApi.getTeacherApi().getTeacherInfo(teacher_id, auth_code)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw()).
                        subscribe(new Consumer<UserEntity>() {
                            @Override
                            public void accept(UserEntity loginEntity) throws Exception {
                                callBack.onSuccess(loginEntity);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // This path prints no stack trace, so a failure with a null
                                // callBack leaves no output.
                                if (callBack != null) {
                                    if (throwable instanceof ApiException) {
                                        callBack.onApiException((ApiException) throwable);
                                    } else if (throwable instanceof ConnectException) {
                                        callBack.onError("网络连接超时!");
                                    } else {
                                        // A throwable with no message reaches onError as null.
                                        callBack.onError(throwable.getMessage());
                                    }
                                }
                            }
                        });
    }

}
