package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.practice.entity.PracHistoryEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface PracHistoryContract {

    interface Model extends IBaseModel {


        /**
         * The returned Disposable cancels the request. This takes a token and a type, which the
         * Presenter method does not.
         */
        Disposable getStudentHistoryList(int studentId,String token,int page, int type , int pageSize ,final ModelCallBack<List<PracHistoryEntity>> callBack);
    }

    interface  View extends IBaseView{
        void  showStudentList(List<PracHistoryEntity> list);
        void showError(String e);
    }

    interface  Presenter extends IBasePresenter<View>{
        /**
         * Takes no token or type, unlike Model.getStudentHistoryList.
         */
        void getStudentHistoryList(int studentId,int page, int pageSize);
    }
}
