/*
 * Declares a single load path: the Presenter's getListPresenter hands uid and token to the Model's
 * getListModel. That method returns a Disposable and answers through a ModelCallBack typed as a
 * list of FixedSelectEntity.
 */
package com.brilafen.teacher.beginclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.beginclass.entity.FixedSelectEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * MVP contract that loads the list of FixedSelectEntity choices for one teacher's uid.
 */
public interface FixedSelectContentContract {

    interface Presenter extends IBasePresenter<FixedSelectContentContract.View> {
        public void getListPresenter(int uid,String token);
    }

    interface Model extends IBaseModel {
        public Disposable getListModel(int uid, String token, ModelCallBack<List<FixedSelectEntity>> callBack);
    }

    /**
     * getData receives that same list type, while showError receives only a message.
     */
    interface View extends IBaseView {
        public void getData(List<FixedSelectEntity> list);

        public void showError(String msg);
    }
}
