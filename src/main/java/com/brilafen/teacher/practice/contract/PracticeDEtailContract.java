/*
 * Declares the MVP contract for one report's detail. Presenter.getDetailInfo(uid, token, reportId)
 * is mirrored by the Model, which delivers a StudentDetailEntity through a ModelCallBack. The View
 * receives the entity or a message in showError.
 */
package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.practice.entity.StudentDetailEntity;

import io.reactivex.disposables.Disposable;

public interface PracticeDEtailContract {
    interface Model extends IBaseModel {


        /**
         * The returned Disposable cancels the request. uid comes before token, and reportId comes
         * last.
         */
        Disposable getDetailInfo(int uid ,String token,int reportId,final ModelCallBack<StudentDetailEntity> callBack);
    }

    interface  View extends IBaseView{
        /**
         * Despite the getter-like name, this is the View's result callback and receives the loaded
         * entity.
         */
        void getDetailInfo(StudentDetailEntity entity);
        void showError(String e);
    }

    interface  Presenter extends IBasePresenter<View>{

        void getDetailInfo(int uid ,String token,int reportId  );
    }
}
