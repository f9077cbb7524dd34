/*
 * Loads the students of one class from the teacher API. getStudentInfo composes ObserverMapper's
 * rxSchedulerHelper and then transformerRaw over the request and reports the list or the error
 * through the caller's ModelCallBack, returning the Disposable for the presenter to hold.
 */
package com.brilafen.teacher.practice.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.contract.PracticeTablContract;
import com.brilafen.teacher.practice.entity.PracticeStudentEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class PracticeTableModel implements PracticeTablContract.Model {
    @Override
    public Disposable getStudentInfo(int uid, int classId, String token, final ModelCallBack<List<PracticeStudentEntity>> callBack) {
        // Arguments go in uid, classId, token order, unlike the other practice requests, which
        // pass token second.
        return HttpApi.getInstance().getTeacherApi().getPracStudentInfo(uid,classId,token)
                .compose(ObserverMapper.<List<PracticeStudentEntity>>rxSchedulerHelper())
                .compose(ObserverMapper.<List<PracticeStudentEntity>>transformerRaw())
                .subscribe(new Consumer<List<PracticeStudentEntity>>() {
                    @Override
                    public void accept(List<PracticeStudentEntity> entities) throws Exception {
                        // A null callBack silently drops the list.
                        if (null == callBack) return;
                        callBack.onSuccess(entities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == callBack) return;
                        // Connection failures become the fixed timeout text, ApiException is
                        // passed through, and other errors forward getMessage().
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
