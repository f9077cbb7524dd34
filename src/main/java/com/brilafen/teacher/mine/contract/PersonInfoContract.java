/*
 * Contract for loading one teacher's profile: the presenter passes id and token to the model, the
 * model reports the UserEntity or a failure through a ModelCallBack, and the view takes the entity
 * through its own getTeacherInfo or a message through showError.
 */
package com.brilafen.teacher.mine.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.UserEntity;

import io.reactivex.disposables.Disposable;

public interface PersonInfoContract {

    interface IModel extends IBaseModel{

        Disposable getTeacherInfo(int id, String token, ModelCallBack<UserEntity> modelCallBack);

    }

    interface IPresenter extends IBasePresenter<IView> {

        void getTeacherInfo(int id, String token);

    }

    interface IView extends IBaseView {

        void getTeacherInfo(UserEntity userEntity);

        void showError(String msg);
    }


}
