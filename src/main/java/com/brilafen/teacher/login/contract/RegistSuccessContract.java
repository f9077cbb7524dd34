/*
 * Defines presenter, model and view for one teacher-info lookup. queryTeachInfo takes no
 * arguments, while the model's selectTeachInfo needs a user id and auth token. The view receives
 * either a UserEntity or a failure message.
 */
package com.brilafen.teacher.login.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.UserEntity;

import io.reactivex.disposables.Disposable;

public interface RegistSuccessContract {

    interface IPresenter extends IBasePresenter<RegistSuccessContract.IView> {
         void queryTeachInfo();

    }

    interface IModel extends IBaseModel {

        Disposable selectTeachInfo(int mUserId, String authToken, ModelCallBack<UserEntity> callBack);

    }


    interface IView extends IBaseView {
        void rpTeachInfoSuccess(UserEntity userEntity);
        void rpTeachInfoFailure(String msg);
    }
}
