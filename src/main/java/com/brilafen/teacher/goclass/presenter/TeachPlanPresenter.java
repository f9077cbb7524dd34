/*
 * Fetches the teaching plans for a course plan and saves an edited plan for one schedule entry,
 * each time adding the current uid and token from GlobalSetting to one TeachPlanModel call. The
 * two requests have separate success callbacks but share rpPlanFailure, so a failure alone does
 * not show whether a fetch or a save failed. Both error paths pass the onError text or the
 * exception message unchanged.
 */
package com.brilafen.teacher.goclass.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.goclass.bean.TeachPlanBean;
import com.brilafen.teacher.goclass.contract.TeachPlanContract;
import com.brilafen.teacher.goclass.model.TeachPlanModel;
import com.brilafen.teacher.login.bean.RespMsgEntity;

import java.util.List;

public class TeachPlanPresenter extends RxPresenter<TeachPlanContract.IView, TeachPlanModel>
        implements TeachPlanContract.IPresenter {

    public TeachPlanPresenter() {
        // The model exists from construction, since both request methods call it directly.
        mModel = new TeachPlanModel();
    }

    @Override
    public void queryTeachPlansByCoursePlanId(int coursePlanId) {
        mModel.selectTeachPlansByCoursePlanId(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), coursePlanId, new ModelCallBack<List<TeachPlanBean>>() {
                    @Override
                    public void onSuccess(List<TeachPlanBean> result) {
                        // The list from the model goes to the view as it is, with no null or empty
                        // check in this presenter.
                        mView.rpTeachPlanSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpPlanFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        mView.rpPlanFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void changeTeachPlanByScheduleId(int scheduleId, String plan) {
        // scheduleId and plan are forwarded unchanged. On success the whole RespMsgEntity goes
        // to the view.
        mModel.updatePlanByScheduleId(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), scheduleId, plan, new ModelCallBack<RespMsgEntity>() {
                    @Override
                    public void onSuccess(RespMsgEntity result) {
                        mView.rpChangePlanSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpPlanFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        // Unlike GoClassPresenter, no error code is examined here, so every API
                        // exception's message reaches the view unchanged.
                        mView.rpPlanFailure(e.getMessage());
                    }
                });
    }
}
