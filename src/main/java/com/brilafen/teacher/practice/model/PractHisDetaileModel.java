/*
 * Fetches one report's detail from the teacher API and reports the outcome through a
 * ModelCallBack. getDetailInfo builds the request, applies ObserverMapper's rxSchedulerHelper and
 * then transformerRaw, and subscribes with one consumer for the result and one for errors. The
 * returned Disposable is what a presenter holds to cancel the request.
 */
package com.brilafen.teacher.practice.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.contract.PracticeDEtailContract;
import com.brilafen.teacher.practice.entity.StudentDetailEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

/**
 * Model for one training record's detail, loaded by reportId through the teacher API.
 */
public class PractHisDetaileModel implements PracticeDEtailContract.Model {
    /**
     * Returns at once; the result or error arrives later in the consumers, which do nothing when
     * callBack is null.
     */
    @Override
    public Disposable getDetailInfo(int uid, String token, int reportId, final ModelCallBack<StudentDetailEntity>
            callBack) {
        return HttpApi.getInstance().getTeacherApi()
                .getStudentDetail(uid, token, reportId)
                .compose(ObserverMapper.<StudentDetailEntity>rxSchedulerHelper())
                .compose(ObserverMapper.<StudentDetailEntity>transformerRaw())
                .subscribe(new Consumer<StudentDetailEntity>() {
                    @Override
                    public void accept(StudentDetailEntity studentDetailEntity) throws Exception {
                        if (null == callBack) return;
                        callBack.onSuccess(studentDetailEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == callBack) return;
                        // ConnectException is tested first and mapped to a fixed network-timeout
                        // message, ApiException goes to onApiException unchanged, and any other
                        // error passes its own message, which may be null.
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
