/*
 * Covers the same first two requests as RegisterSecondContract, teacher info and a QNTokenBean,
 * with no step check or submit. The view gets the token alone and reports any failure through
 * showError.
 */
package com.brilafen.teacher.login.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;

import io.reactivex.disposables.Disposable;

public interface RegisteroneContract {

    interface IPresenter extends IBasePresenter<IView> {
        void getTeacherInfo(int mUserId, String token);

        /**
         * Takes no arguments, so the presenter itself supplies the id and token that the model
         * needs.
         */
        void getQNImageToken();

    }

    interface IModel extends IBaseModel {
        Disposable getTeacherInfo(int mUserId, String authToken, ModelCallBack<UserEntity> callBack);

        Disposable getQNImageToken(int mUserId, String authToken, ModelCallBack<QNTokenBean> callBack);
    }


    interface IView extends IBaseView {
        void getTeacherInfo(UserEntity userEntity);
        void getQNImageToken(QNTokenBean qnTokenBean);

        void showError(String message);
    }


}
