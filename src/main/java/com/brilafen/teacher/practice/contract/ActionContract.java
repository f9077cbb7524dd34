/*
 * Declares the MVP contract for loading a practice list. The Model fetches a List<Practiceentity>
 * and reports through a ModelCallBack, and the View receives it in showList or a message in
 * showError.
 */
package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.practice.entity.Practiceentity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ActionContract {

    interface Model extends IBaseModel {

        /**
         * The Model takes school_zhibo_live_id first and id second, the reverse of
         * Presenter.getPracticeList.
         */
        Disposable getPracticeList(String school_zhibo_live_id,String id, final ModelCallBack<List<Practiceentity>> callBack);
    }

    interface  View extends IBaseView{
        void  showList(List<Practiceentity> list);
        void showError(String e);
    }

    interface  Presenter extends IBasePresenter<View>{
        void getPracticeList(String id,String school_zhibo_live_id);
    }
}
