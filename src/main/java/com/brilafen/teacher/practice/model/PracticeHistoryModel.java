/*
 * Loads one page of a trainee's practice history from the teacher API. getStudentHistoryList
 * forwards traineeId, pageNumber and limitNumber unchanged, composes ObserverMapper's
 * rxSchedulerHelper then transformerRaw, and delivers the list or an error through the caller's
 * ModelCallBack; the Disposable it returns is kept by the presenter.
 */
package com.brilafen.teacher.practice.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.contract.PracHistoryContract;
import com.brilafen.teacher.practice.entity.PracHistoryEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class PracticeHistoryModel implements PracHistoryContract.Model{
    /**
     * pageNumber and limitNumber are passed through with no checks or adjustment.
     */
    @Override
    public Disposable getStudentHistoryList(int uid, String token, int traineeId, int pageNumber, int
            limitNumber, final ModelCallBack<List<PracHistoryEntity>> callBack) {
        return HttpApi.getInstance().getTeacherApi()
                .getStudentHistory(uid,token,traineeId,pageNumber,limitNumber)
                .compose(ObserverMapper.<List<PracHistoryEntity>>rxSchedulerHelper())
                .compose(ObserverMapper.<List<PracHistoryEntity>>transformerRaw())
                .subscribe(new Consumer<List<PracHistoryEntity>>() {
                    @Override
                    public void accept(List<PracHistoryEntity> entities) throws Exception {
                        // The list goes to onSuccess as delivered, even if it is empty; a null
                        // callBack drops it.
                        if (null == callBack) return;
                        callBack.onSuccess(entities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == callBack) return;
                        // A ConnectException yields the fixed network-timeout message, an
                        // ApiException is passed on whole, and other errors forward getMessage().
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
