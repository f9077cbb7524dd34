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
         * The returned Disposable cancels the request. This takes the uid and a token, which the
         * Presenter method does not.
         */
        Disposable getStudentHistoryList(int uid,String token,int studentId, int page , int pageSize ,final ModelCallBack<List<PracHistoryEntity>> callBack);
    }

    interface  View extends IBaseView{
        void  showStudentList(List<PracHistoryEntity> list);
        void showError(String e);
    }

    interface  Presenter extends IBasePresenter<View>{
        /**
         * Takes no uid or token, unlike Model.getStudentHistoryList.
         */
        void getStudentHistoryList(int studentId,int page, int pageSize);
    }
}
