/*
 * Declares one request path: the Presenter's getPreviewPresenter passes its arguments to the
 * Model's getPreviewData. That method returns a Disposable and answers through a ModelCallBack of
 * ClassPreViewEntity.
 */
package com.brilafen.teacher.beginclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;

import io.reactivex.disposables.Disposable;

/**
 * MVP contract that fetches only the class preview, with the same getPreviewData arguments as
 * ClassRreviewContract.
 */
public interface FixedClassSetContract {
    interface Presenter extends IBasePresenter<FixedClassSetContract.View> {
        public  void getPreviewPresenter(int uid,String token,String time_section,int category_id,int start_time,int type);
    }

    /**
     * The returned Disposable lets the caller cancel the request.
     */
    interface Model extends IBaseModel {
        public Disposable getPreviewData(int uid,String token,String time_section,int category_id,int start_time,int type, ModelCallBack<ClassPreViewEntity> callBack);
    }

    /**
     * getData takes the entity from a successful preview, while showError takes a message string
     * instead.
     */
    interface View extends IBaseView {
        public void getData(ClassPreViewEntity entity);

        public void showError(String msg);
    }
}
