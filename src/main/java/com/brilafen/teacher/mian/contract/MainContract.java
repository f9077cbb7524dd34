/*
 * Empty view, presenter and model interfaces binding the main screen's MVP classes to the shared
 * base MVP types.
 */
package com.brilafen.teacher.mian.contract;

import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;

public interface MainContract {

    interface IView extends IBaseView{
    }

    interface IPresenter extends IBasePresenter<IView> {
    }

    interface IModel extends IBaseModel {
    }
}
