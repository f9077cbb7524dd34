package com.brilafen.teacher.beginclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;

import io.reactivex.disposables.Disposable;

/**
 * MVP contract that fetches only the class preview, with the same getRreviewData arguments as
 * ClassRreviewContract.
 */
public interface FixedClassSetContract {
    interface Presenter extends IBasePresenter<FixedClassSetContract.View> {
        public  void getRreviewPrsenter(int group_school_id,String token,String community_id,int type,int dance_id,int position);
    }

    interface Model extends IBaseModel {
        public Disposable getRreviewData(int group_school_id,String token,String community_id,int type,int dance_id,int position, ModelCallBack<ClassPreViewEntity> callBack);
    }

    interface View extends IBaseView {
        /**
         * Called with the loaded preview; a failure goes to showError instead.
         */
        public void getData(ClassPreViewEntity entity);

        public void showError(String msg);
    }
}
