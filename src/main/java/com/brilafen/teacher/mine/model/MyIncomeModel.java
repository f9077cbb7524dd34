/*
 * Requests one page of a teacher's income records from the teacher API and runs the result through
 * the two ObserverMapper transformers. It then reports the list to the callback, and the returned
 * Disposable lets the caller stop delivery.
 */
package com.brilafen.teacher.mine.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.mine.contract.MyIncomeContract;
import com.brilafen.teacher.mine.entity.MyincomeEntity;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class MyIncomeModel implements MyIncomeContract.Model {

    @Override
    public Disposable getIncomeList(int id, String token, int page, int pageSize, ModelCallBack<List<MyincomeEntity>> callBack) {
        HttpApi.getInstance();
        // page and pageSize go into the request unchanged; no bounds are checked here, so a page
        // of 0 is sent as 0.
        return HttpApi.getTeacherApi().getMyIncomeList(id, token, page, pageSize)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<MyincomeEntity>>() {
                    @Override
                    public void accept(List<MyincomeEntity> list) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null) return;
                        // Here ConnectException is tested before ApiException and maps to its own
                        // fixed timeout text. A throwable that is neither goes to onError with its
                        // message, which may be null.
                        if (throwable instanceof ConnectException) {
                            callBack.onError("网络请求超时");
                        } else if (throwable instanceof ApiException) {
                            callBack.onApiException((ApiException) throwable);
                        } else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }
}
