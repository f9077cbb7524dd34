/*
 * Contract for fetching guide data with no arguments: the model returns a cancellable Disposable
 * and answers through a ModelCallBack, and the view shows the resulting ScreenBean or an error
 * message.
 */
package com.brilafen.teacher.mine.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.mine.entity.ScreenBean;

import io.reactivex.disposables.Disposable;

public interface ScreenContract {
    interface IModel extends IBaseModel{
        Disposable getGuide(ModelCallBack<ScreenBean> callBack);
    }

    interface IPresenter extends IBasePresenter<IView>{
        void getGuide();
    }

    interface IView extends IBaseView{
        void showGuide(ScreenBean bean);

        void showError(String msg);
    }
}
