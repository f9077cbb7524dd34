/*
 * Declares the presenter, model and view for reading and changing the teaching plans of one fixed
 * course. The plans are fetched together as a list by course plan id, but a plan is changed
 * through its schedule id.
 */
package com.brilafen.teacher.goclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.goclass.bean.TeachPlanBean;
import com.brilafen.teacher.login.bean.RespMsgEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * MVP contract for the teaching plans of one fixed course.
 */
public interface TeachPlanContract {
    interface IPresenter extends IBasePresenter<IView> {
        void queryTeachPlansByCoursePlanId(int coursePlanId);

        void changeTeachPlanByScheduleId(int scheduleId, String plan);
    }

    interface IModel extends IBaseModel {
        Disposable selectTeachPlansByCoursePlanId(int uid, String token, int courseplanId, ModelCallBack<List<TeachPlanBean>> callBack);

        Disposable updatePlanByScheduleId(int uid, String token, int scheduleId, String planDesc, ModelCallBack<RespMsgEntity> callBack);
    }

    interface IView extends IBaseView {
        void rpTeachPlanSuccess(List<TeachPlanBean> planList);

        void rpChangePlanSuccess(RespMsgEntity entity);

        /**
         * The view has a single failure method, so failures of both the list query and the plan
         * change reach it as text.
         */
        void rpPlanFailure(String exception);
    }
}
