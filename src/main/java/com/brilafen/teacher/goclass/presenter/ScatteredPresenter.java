/*
 * Reads, updates and inserts schedule plans and reloads the teacher's profile. Each method sends
 * the current uid and token from GlobalSetting with one ScatteredModel call and maps the outcome
 * to one view callback. changePlan and addPlan share rpChangeSuccess and rpChangeFailure, so the
 * view gets the same callbacks whether a plan was updated or inserted. queryTeachInfo is the only
 * method that writes shared state: it replaces the user info in GlobalSetting that every request
 * reads its uid from.
 */
package com.brilafen.teacher.goclass.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.goclass.bean.QueryPlanBean;
import com.brilafen.teacher.goclass.contract.ScatteredContract;
import com.brilafen.teacher.goclass.model.ScatteredModel;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;

// 管理老师的不固定排课时间
public class ScatteredPresenter extends RxPresenter<ScatteredContract.IView, ScatteredModel>
        implements ScatteredContract.IPresenter {

    public ScatteredPresenter() {
        // The model is built here so that it exists before any request method calls it.
        mModel = new ScatteredModel();
    }

    /**
     * 查询不固定排课
     */
    @Override
    public void queryPlan() {
        mModel.selectPlan(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), new ModelCallBack<QueryPlanBean>() {
                    @Override
                    public void onSuccess(QueryPlanBean result) {
                        mView.rpPlanSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpPlanFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        // API errors pass through JsonParseUtil.getErrorMsg, while onError text
                        // goes to the view unchanged.
                        mView.rpPlanFailure(JsonParseUtil.getErrorMsg(e.getMessage()));
                    }
                });
    }

    @Override
    public void changePlan(String plan) {
        mModel.updatePlan(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), plan, new ModelCallBack<RespMsgEntity>() {
                    @Override
                    public void onSuccess(RespMsgEntity result) {
                        mView.rpChangeSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpChangeFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        // Every API exception, whatever its type or code, is reported as the same
                        // fixed text saying the chosen time clashes with the fixed schedule, and
                        // the exception's own message is dropped.
                        mView.rpChangeFailure("选择时间和固定排课时间有冲突");
                    }
                });
    }

    @Override
    public void addPlan(String plan) {
        mModel.insertPlan(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), plan, new ModelCallBack<RespMsgEntity>() {
                    @Override
                    public void onSuccess(RespMsgEntity result) {
                        mView.rpChangeSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpChangeFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        // Any API exception gets the same fixed conflict text as in changePlan.
                        mView.rpChangeFailure("选择时间和固定排课时间有冲突");
                    }
                });
    }

    @Override
    public void queryTeachInfo() {
        mModel.selectTeachInfo(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), new ModelCallBack<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity result) {
                        // GlobalSetting is updated before the view is told, so code run from
                        // rpTeachInfoSuccess that reads GlobalSetting.getUserInfo() already sees
                        // the new entity. Later requests in this presenter take their uid from it
                        // too.
                        GlobalSetting.setUserInfo(result);
                        mView.rpTeachInfoSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpTeachInfoFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        mView.rpTeachInfoFailure(e.getMessage());
                    }
                });
    }
}
