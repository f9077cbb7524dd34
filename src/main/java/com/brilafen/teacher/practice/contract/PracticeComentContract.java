/*
 * Declares empty Model, View and Presenter types, and binds the Presenter to
 * PracticeDEtailContract.View instead of this contract's View.
 */
package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;

public interface PracticeComentContract {
    interface Model extends IBaseModel {

    }

    interface  View extends IBaseView {

    }

    interface  Presenter extends IBasePresenter<PracticeDEtailContract.View>{

    }
}
