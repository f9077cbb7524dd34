package com.brilafen.teacher.login.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.RespLoginEntity;

import io.reactivex.disposables.Disposable;

public interface LoginContract {

    interface IPresenter extends IBasePresenter<LoginContract.IView> {
        void login(String phone, String code);

        void sendCode(String phone);

    }

    interface IModel extends IBaseModel {
        Disposable sendCode(String phone, ModelCallBack<String> callBack);

        /**
         * Takes an os value that the presenter's login does not, so the presenter must supply it.
         * The returned Disposable cancels the request.
         */
        Disposable login(String phone, String code, String os, ModelCallBack<RespLoginEntity> callBack);


    }

    interface IView extends IBaseView {

        void loginSuccess(RespLoginEntity respLoginEntity);
        void loginFailure(String message);
        /**
         * Code results are reported apart from login results.
         */
        void codeError(String message);
        void codeSuccess(String msg);

    }
}
