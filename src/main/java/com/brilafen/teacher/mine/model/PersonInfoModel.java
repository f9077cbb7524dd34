/*
 * Loads one teacher's profile from the teacher API by id and token and applies the two
 * ObserverMapper transformers. It passes the UserEntity or a failure to the callback, and
 * disposing the returned Disposable cancels delivery.
 */
package com.brilafen.teacher.mine.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mine.contract.PersonInfoContract;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class PersonInfoModel implements PersonInfoContract.IModel {


    @Override
    public Disposable getTeacherInfo(int id, String token, ModelCallBack<UserEntity> modelCallBack) {

        return HttpApi.getTeacherApi().getTeacherInfo(id, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<UserEntity>() {
                    @Override
                    public void accept(UserEntity userInfoEntity) throws Exception {
                        // A null callback simply drops the loaded profile.
                        if (modelCallBack != null) {
                            modelCallBack.onSuccess(userInfoEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure is printed to the standard error stream first, even when
                        // the callback is null.
                        throwable.printStackTrace();
                        if (modelCallBack != null) {
                            // An ApiException keeps its object for onApiException, a
                            // ConnectException becomes the fixed timeout text, and any other
                            // throwable passes its message, which may be null.
                            if (throwable instanceof ApiException) {
                                modelCallBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                modelCallBack.onError("网络连接超时!");
                            } else {
                                modelCallBack.onError(throwable.getMessage());
                            }
                        }

                    }
                });
    }

}
