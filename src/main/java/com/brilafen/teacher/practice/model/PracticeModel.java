/*
 * Requests a page of practice records for the teacher identified by uid and token, and hands the
 * list or the failure to a ModelCallBack. The request is composed with ObserverMapper's
 * rxSchedulerHelper and then transformerRaw before subscribing, and the Disposable is returned to
 * the presenter.
 */
package com.brilafen.teacher.practice.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.contract.PracticeContract;
import com.brilafen.teacher.practice.entity.Practiceentity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class PracticeModel implements PracticeContract.Model {
    /**
     * pageNumber and pageSize go to getPractice unchanged.
     */
    @Override
    public Disposable getPracticeList(int uid, String token, int pageNumber, int pageSize, final ModelCallBack<List<Practiceentity>> callBack) {
        return HttpApi.getInstance().getTeacherApi()
                .getPractice(uid,token,pageNumber,pageSize)
                .compose(ObserverMapper.<List<Practiceentity>>rxSchedulerHelper())
                .compose(ObserverMapper.<List<Practiceentity>>transformerRaw())
                .subscribe(new Consumer<List<Practiceentity>>() {
                    @Override
                    public void accept(List<Practiceentity> entities) throws Exception {
                        // With no callBack both consumers return early, so the result is dropped
                        // silently.
                        if (null == callBack) return;
                        callBack.onSuccess(entities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == callBack) return;
                        // ConnectException maps to the fixed timeout text; ApiException goes to
                        // onApiException; other errors pass getMessage(), possibly null.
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
