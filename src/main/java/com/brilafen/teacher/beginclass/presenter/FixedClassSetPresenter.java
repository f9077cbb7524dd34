/*
 * Loads the class preview for the fixed class settings screen through FixedClassSetModel and
 * passes the resulting ClassPreViewEntity to the view's getData. An API exception carrying code
 * 602 is shown as a fixed message rather than the server's parsed text. The Disposable goes to the
 * inherited subscribe.
 */
package com.brilafen.teacher.beginclass.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.beginclass.contract.FixedClassSetContract;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.beginclass.model.FixedClassSetModel;

import io.reactivex.disposables.Disposable;

public class FixedClassSetPresenter extends RxPresenter<FixedClassSetContract.View, FixedClassSetModel> implements FixedClassSetContract.Presenter {
    public FixedClassSetPresenter() {
        mModel = new FixedClassSetModel();
    }

    @Override
    public void getPreviewPresenter(int uid, String token, String time_section, int category_id, int start_time, int type) {
        final Disposable subscription = mModel.getPreviewData(uid, token, time_section, category_id, start_time, type, new ModelCallBack<ClassPreViewEntity>() {
            @Override
            public void onSuccess(ClassPreViewEntity entity) {
                mView.getData(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // Only ApiException instances reach the view from this callback; any other
                // exception type leads to no view call at all.
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getCode();
                    // For example, an ApiException with code 602 shows the fixed message. One with
                    // code 500 has its message parsed by JsonParseUtil.getErrorMsg and shown
                    // instead.
                    if (errorCode == 602) {
                        mView.showError("参数错误");
                    } else {
                        String message = e.getMessage();
                        message = JsonParseUtil.getErrorMsg(message);
                        mView.showError(message);
                    }
                }
            }
        });
        subscribe(subscription);
    }
}
