/*
 * Defines the splash screen's MVP contract: the presenter's queryTeachInfo asks the model for the
 * teacher's record, and the view receives either the loaded UserEntity or a failure message.
 */
package com.brilafen.teacher.mian.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.UserEntity;

import io.reactivex.disposables.Disposable;

public interface SplashContract {

    interface IView extends IBaseView{
        void rpTeachInfoSuccess(UserEntity userEntity);
        void rpTeachInfoFailure(String message);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void queryTeachInfo();
    }

    interface IModel extends IBaseModel {
        /**
         * Returns the Disposable of the request so that a caller can cancel it.
         */
        Disposable selectTeachInfo(int uid, String token, ModelCallBack<UserEntity> callBack);
    }
}
