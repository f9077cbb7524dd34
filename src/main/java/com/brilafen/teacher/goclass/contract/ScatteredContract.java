/*
 * Declares the presenter, model and view of the weekly free-time editor. Each model request takes
 * the teacher's uid and session token and reports through a ModelCallBack. Presenter calls take
 * neither, so they receive only the plan JSON or nothing.
 */
package com.brilafen.teacher.goclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.goclass.bean.QueryPlanBean;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;

import io.reactivex.disposables.Disposable;

/**
 * MVP contract for the weekly free-time editor.
 */
public interface ScatteredContract {
    interface IPresenter extends IBasePresenter<IView> {
        void queryPlan();

        /**
         * plan is the JSON of the checked days; changePlan replaces a stored plan, addPlan creates
         * the first one.
         */
        void changePlan(String plan);

        void addPlan(String plan);

        void queryTeachInfo();
    }

    /**
     * Each request returns its Disposable at once, and its answer comes later through the
     * callback. The answer arrives as onSuccess, as onError with a network failure's text, or as
     * onApiException when the server refuses the request.
     */
    interface IModel extends IBaseModel {
        Disposable selectPlan(int uid, String token, ModelCallBack<QueryPlanBean> callBack);

        Disposable updatePlan(int uid, String token, String planDesc, ModelCallBack<RespMsgEntity> callBack);

        Disposable insertPlan(int uid, String token, String planDesc, ModelCallBack<RespMsgEntity> callBack);

        Disposable selectTeachInfo(int uid, String token, ModelCallBack<UserEntity> callBack);
    }

    /**
     * Each failure method receives a String, not an exception object, whatever its parameter is
     * called.
     */
    interface IView extends IBaseView {
        void rpPlanSuccess(QueryPlanBean bean);

        void rpPlanFailure(String exception);

        void rpChangeSuccess(RespMsgEntity entity);

        void rpChangeFailure(String exception);

        void rpTeachInfoSuccess(UserEntity entity);

        void rpTeachInfoFailure(String exception);
    }
}
