/*
 * Defines two requests: loading teacher info and changing the ability text. The model sends each
 * one with a user id and auth token. The view has a success method for each request but shares one
 * rpFailure, so a failure does not say which request failed.
 */
package com.brilafen.teacher.login.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;

import io.reactivex.disposables.Disposable;

public interface WelcomeContract {

    interface IPresenter extends IBasePresenter<WelcomeContract.IView> {
         void queryTeachInfo();
         void changeAbility(String userAbilityText);

    }

    interface IModel extends IBaseModel {

        Disposable selectTeachInfo(int mUserId, String authToken, ModelCallBack<UserEntity> callBack);
        Disposable updateAbility(int mUserId, String authToken,String ability, ModelCallBack<RespMsgEntity> callBack);

    }


    interface IView extends IBaseView {
        void rpUserInfoSuccess(UserEntity userEntity);
        void rpChangeGradeSuccess(RespMsgEntity respMsgEntity);
        void rpFailure(String msg);

    }
}
