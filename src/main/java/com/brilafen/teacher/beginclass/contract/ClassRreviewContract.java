/*
 * MVP contract for previewing, creating and viewing a class plan. Each Presenter call maps to a
 * Model call that returns a Disposable and answers through a typed ModelCallBack. The View
 * receives the entity or an error message.
 */
package com.brilafen.teacher.beginclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;

import io.reactivex.disposables.Disposable;

public interface ClassRreviewContract {

    interface Presenter extends IBasePresenter<ClassRreviewContract.View> {
        /**
         * Same arguments, in the same order, as the model's getPreviewData.
         */
        public  void getPreviewPresenter(int uid,String token,String time_section,int category_id,int start_time,int type);
        /**
         * Same arguments as getPreviewPresenter; the model posts them to create the plan.
         */
        public void addClassData(int uid,String token, String time_section,int category_id,int start_time,int type);
        /**
         * Carries the plan id instead of the time and category fields. Its model counterpart is
         * checkDetailInfo.
         */
        public void getDetailInfoPresenter(int uid,String token,int plan_id);
    }

    interface Model extends IBaseModel {
        public Disposable getPreviewData(int uid, String token, String time_section, int category_id,int start_time,int type, ModelCallBack<ClassPreViewEntity> callBack);
        /**
         * Answers with the same ClassPreViewEntity type as getPreviewData.
         */
        public Disposable  checkDetailInfo(int uid, String token, int plan_id,ModelCallBack<ClassPreViewEntity> callBack);
        public Disposable addClassData(int uid, String token, String time_section,int category_id,int start_time,int type,ModelCallBack<RespMsgEntity> callBack);
    }

    /**
     * getData takes the ClassPreViewEntity type that previews and details return. addSuccess takes
     * the RespMsgEntity that addClassData returns.
     */
    interface View extends IBaseView {
        public void getData(ClassPreViewEntity entity);
        public void showError(String msg);
        public void addSuccess(RespMsgEntity msg);
        public void addError(String msg);
    }
}
