/*
 * Drives the class preview screen through ClassRreviewModel: it loads an existing plan's details,
 * loads a preview for a proposed time and category, and submits a new class. Both load methods
 * deliver a ClassPreViewEntity to the same view method, getData, so the view renders a stored plan
 * and a proposed preview the same way. Every request hands its Disposable to the inherited
 * subscribe.
 */
package com.brilafen.teacher.beginclass.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.beginclass.contract.ClassRreviewContract;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.beginclass.model.ClassRreviewModel;
import com.brilafen.teacher.login.bean.RespMsgEntity;

import io.reactivex.disposables.Disposable;

public class ClassRreviewPresenter extends RxPresenter<ClassRreviewContract.View, ClassRreviewModel> implements ClassRreviewContract.Presenter {

    public ClassRreviewPresenter() {
        mModel = new ClassRreviewModel();
    }

    @Override
    public void getDetailInfoPresenter(int uid, String token, int plan_id) {
        // Loads one plan's details by its id. API error text is parsed with JsonParseUtil before
        // it reaches showError.
        Disposable subscription = mModel.checkDetailInfo(uid, token, plan_id, new ModelCallBack<ClassPreViewEntity>() {
            @Override
            public void onSuccess(ClassPreViewEntity entity) {
                // This shares getData with getPreviewPresenter, so the view cannot tell from the
                // call alone which request produced the entity.
                mView.getData(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                mView.showError(message);
            }
        });
        subscribe(subscription);
    }

    @Override
    public void getPreviewPresenter(int uid, String token, String time_section, int category_id, int start_time, int type) {
        // time_section, category_id, start_time and type go to the model unchanged; no check on
        // them happens here.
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
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                mView.showError(message);
            }
        });
        subscribe(subscription);
    }

    @Override
    public void addClassData(int uid, String token, String time_section, int category_id, int start_time, int type) {
        // Takes the same six arguments as getPreviewPresenter, so a caller can submit exactly the
        // values it previewed.
        final Disposable subscription = mModel.addClassData(uid, token, time_section, category_id, start_time, type, new ModelCallBack<RespMsgEntity>() {
            @Override
            public void onSuccess(RespMsgEntity entity) {
                mView.addSuccess(entity);
            }

            @Override
            public void onError(String errorMsg) {
                // Both failure paths of the add go to addError instead of showError, which keeps a
                // failed submission apart from a failed load on this screen.
                mView.addError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                // The API message is parsed by JsonParseUtil.getErrorMsg before it reaches
                // addError, the same way the load methods parse theirs before showError.
                mView.addError(message);
            }
        });
        subscribe(subscription);
    }
}
