/*
 * Implements the FixedSelectContentContract model with a single request, getfixedset, which
 * fetches a list of FixedSelectEntity for a tch_uid and token. The list goes to the
 * ModelCallBack's onSuccess in one piece. Failures take the same three-way split used by the other
 * models in this package.
 */
package com.brilafen.teacher.beginclass.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.beginclass.contract.FixedSelectContentContract;
import com.brilafen.teacher.beginclass.entity.FixedSelectEntity;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class FixedSelectContentModel implements FixedSelectContentContract.Model {
    @Override
    public Disposable getListModel(int tch_uid, String token, final ModelCallBack<List<FixedSelectEntity>> callBack) {
        // tch_uid and token go to getfixedset in the order received. The caller owns the returned
        // Disposable and disposes it to stop delivery.
        return HttpApi.getInstance().getTeacherApi().getfixedset(tch_uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<FixedSelectEntity>>() {
                    @Override
                    public void accept(List<FixedSelectEntity> item) throws Exception {
                        if (callBack == null)
                            return;
                        callBack.onSuccess(item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A null callBack drops errors as well as results. A ConnectException
                        // yields a fixed message rather than the exception's own.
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
}
