package com.brilafen.teacher.beginclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;

import io.reactivex.disposables.Disposable;

/**
 * MVP contract for previewing a class, loading one class's details, and submitting a new class.
 */
public interface ClassRreviewContract {

    interface Presenter extends IBasePresenter<ClassRreviewContract.View> {
        /**
         * Same arguments, in the same order, as the model's getRreviewData.
         */
        public  void getRreviewPrsenter(int group_school_id,String token,String community_id,int type,int dance_id,int postion);
        /**
         * Takes only the class fields; no token or group_school_id is passed here or to the model.
         */
        public void addClassData(int is_test,String boot_url, String first_url,int week_day,int create_with_me,int dirty);
        public void getDetailInfoPrsenter(int group_school_id,String token,int id);
    }

    interface Model extends IBaseModel {
        public Disposable getRreviewData(int group_school_id, String token, String community_id, int type,int dance_id,int position, ModelCallBack<ClassPreViewEntity> callBack);
        public Disposable  checkDetailInfo(int group_school_id, String token, int id,ModelCallBack<ClassPreViewEntity> callBack);
        /**
         * Result comes back as RespMsgEntity, which the view gets through addSuccess, or a message
         * through addError.
         */
        public Disposable addClassData(int is_test, String boot_url, String first_url,int week_day,int create_with_me,int dirty,ModelCallBack<RespMsgEntity> callBack);
    }

    interface View extends IBaseView {
        public void getData(ClassPreViewEntity entity);
        public void showError(String msg);
        public void addSuccess(RespMsgEntity msg);
        public void addError(String msg);
    }
}
