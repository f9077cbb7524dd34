/*
 * Fetches the guide data from the teacher API with no parameters and applies the two
 * ObserverMapper transformers. It reports a ScreenBean or a failure to the callback, and the
 * Disposable it returns can be disposed to stop that delivery.
 */
package com.brilafen.teacher.mine.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.mine.contract.ScreenContract;
import com.brilafen.teacher.mine.entity.ScreenBean;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

public class ScreenModel implements ScreenContract.IModel {
    @Override
    public Disposable getGuide(ModelCallBack<ScreenBean> callBack) {

        return HttpApi.getTeacherApi().getGuide()
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<ScreenBean>() {
                    @Override
                    public void accept(ScreenBean screenBean) throws Exception {
                        // With a null callback the result is discarded.
                        if (callBack != null){
                            callBack.onSuccess(screenBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack!= null){
                            // Failures split three ways: an ApiException goes to onApiException as
                            // is, a ConnectException becomes onError with the fixed timeout text,
                            // and any other throwable becomes onError with its message, which may
                            // be null.
                            if (throwable instanceof ApiException){
                                callBack.onApiException((ApiException) throwable);
                            }else if (throwable instanceof ConnectException){
                                callBack.onError("网络连接超时!");
                            }else {
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });

    }
}
