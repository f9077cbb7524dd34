package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.practice.entity.Practiceentity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface PracticeContract {
    interface Model extends IBaseModel {


        /**
         * The returned Disposable cancels the request. Argument order is uid, token, page,
         * pageSize, the same order the Presenter uses.
         */
        Disposable getPracticeList(int uid, String token, int page , int pageSize ,final ModelCallBack<List<Practiceentity>> callBack);
    }

    interface  View extends IBaseView{
        /**
         * Receives the fetched list for display.
         */
        void  showList(List<Practiceentity> list);
        void showError(String e);
    }

    interface  Presenter extends IBasePresenter<View>{
        void getPracticeList(int uid,String token,int page,int pageSize);
    }
}
