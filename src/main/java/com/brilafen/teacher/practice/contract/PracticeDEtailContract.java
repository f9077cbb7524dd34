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
         * The returned Disposable cancels the request. id comes before token, and pracId comes
         * last.
         */
        Disposable getDetailInfo(int id ,String token,int pracId,final ModelCallBack<StudentDetailEntity> moveBarCallBack);
    }

    interface  View extends IBaseView{
        /**
         * Callback that delivers the loaded entity to the view, despite its getter-like name.
         */
        void getDetailInfo(StudentDetailEntity entity);
        void showError(String e);
    }

    interface  Presenter extends IBasePresenter<View>{

        void getDetailInfo(int id ,String token,int pracId  );
    }
}
