/*
 * Bridges the class-schedule screen to GoClassModel. Each public method reads the current user's
 * uid and token from GlobalSetting and passes them, with its own arguments, to one model call. It
 * then turns the model's three callback outcomes into one success or one failure call on mView.
 * The requests cover calendar dots, a day's plan, plan changes, the deletion check, deletion and
 * the customer phone lookup, and all follow this pattern. No state is kept between calls apart
 * from the model built in the constructor, so each request stands on its own.
 */
package com.brilafen.teacher.goclass.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiErrorConsts;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.goclass.bean.CalendarDotBean;
import com.brilafen.teacher.goclass.bean.DelScheduleBean;
import com.brilafen.teacher.goclass.bean.PlanByDayBean;
import com.brilafen.teacher.goclass.contract.GoClassContract;
import com.brilafen.teacher.goclass.model.GoClassModel;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;

public class GoClassPresenter extends RxPresenter<GoClassContract.IView, GoClassModel>
        implements GoClassContract.IPresenter {

    public GoClassPresenter() {
        // The model is created here, before any request method can run, because every method below
        // calls mModel without a check.
        mModel = new GoClassModel();
    }

    // 查询日历点的数据
    @Override
    public void queryCalendarByDay(int date) {
        // uid and token are read from GlobalSetting on each call rather than cached, so a changed
        // login is picked up by the next request. On success the whole CalendarDotBean goes to
        // rpCalendarDotSuccess, and both error paths report through rpCalendarDotFailure.
        mModel.selectCalendarByDay(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), date, new ModelCallBack<CalendarDotBean>() {
                    @Override
                    public void onSuccess(CalendarDotBean result) {
                        mView.rpCalendarDotSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpCalendarDotFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        mView.rpCalendarDotFailure(e.getMessage());
                    }
                });
    }

    // 只查询日历点
    @Override
    public void queryOnlyDot(int date) {
        // Same model request as queryCalendarByDay, with only the success target (rpOnlyDot)
        // different. Failures go to the same rpCalendarDotFailure, so on failure the view cannot
        // tell the two requests apart.
        mModel.selectCalendarByDay(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), date, new ModelCallBack<CalendarDotBean>() {
                    @Override
                    public void onSuccess(CalendarDotBean result) {
                        mView.rpOnlyDot(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpCalendarDotFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        mView.rpCalendarDotFailure(e.getMessage());
                    }
                });
    }

    // 查询某天的排课
    @Override
    public void queryPlanByDay(int day) {
        // The argument order differs from selectCalendarByDay: the day comes first here, ahead of
        // uid and token.
        mModel.selectPlanByDay(day, GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), new ModelCallBack<PlanByDayBean>() {

                    @Override
                    public void onSuccess(PlanByDayBean result) {
                        mView.rpPlanByDaySuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpPlanByDayFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        mView.rpPlanByDayFailure(e.getMessage());
                    }
                });
    }

    // 更改某天的排课
    @Override
    public void changePlanByDay(int day, String timeSection) {
        // day and timeSection are forwarded unchanged. On success the view gets only the server's
        // message text.
        mModel.updatePlanByDay(day, timeSection, GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), new ModelCallBack<RespMsgEntity>() {
                    @Override
                    public void onSuccess(RespMsgEntity result) {
                        mView.rpChangePlanByDaySuccess(result.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpChangePlanByDayFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        // An ApiException whose code equals API_APPOINTMENT_COURSE_ERROR gets a
                        // fixed Chinese text saying the chosen time conflicts with the fixed
                        // schedule, and any other ApiException passes its own message. An
                        // exception of any other type reaches no view method, so the view then
                        // gets neither success nor failure for this request.
                        if (e instanceof ApiException) {
                            if (((ApiException) e).getCode() == ApiErrorConsts.API_APPOINTMENT_COURSE_ERROR) {
                                mView.rpChangePlanByDayFailure("选择时间和固定排课时间有冲突");
                            } else {
                                mView.rpChangePlanByDayFailure(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Failures share rpRemoveFailure with removeScheduleById, so the failure callback alone does
     * not show which request failed.
     */
    @Override
    public void queryDelScheduleOrNot(int id) {
        mModel.selectDelScheduleOrNot(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), id, new ModelCallBack<DelScheduleBean>() {
                    @Override
                    public void onSuccess(DelScheduleBean result) {
                        // The whole DelScheduleBean goes to rpQueryCancelSuccess. This presenter
                        // does not call removeScheduleById afterwards by itself.
                        mView.rpQueryCancelSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpRemoveFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        mView.rpRemoveFailure(e.getMessage());
                    }
                });
    }

    // 删除某一条排课
    @Override
    public void removeScheduleById(int id) {
        mModel.deleteScheduleById(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(), id, new ModelCallBack<RespMsgEntity>() {
                    @Override
                    public void onSuccess(RespMsgEntity result) {
                        // Success passes the whole RespMsgEntity, unlike changePlanByDay, which
                        // passes only its message.
                        mView.rpRemoveSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.rpRemoveFailure(msg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        // Codes 634 and 630 reach the view each with its own fixed text, other codes
                        // with the server's message.
                        if (e instanceof ApiException) {
                            ApiException ex = (ApiException) e;
                            // Code 634 gets text saying the course's current state does not allow
                            // deletion, and 630 gets text saying a course with bookings can be
                            // cancelled only once a month.
                            if (ex.getCode() == 634) {
                                mView.rpRemoveFailure("当前课程状态不允许删除");
                            } else if (ex.getCode() == 630) {
                                mView.rpRemoveFailure("每月只能取消一次有约课的课程");
                            } else {
                                // For other codes the exception message goes through
                                // JsonParseUtil.getErrorMsg before it reaches the view, while
                                // onError text is passed as is. As in changePlanByDay, an
                                // exception that is not an ApiException reaches no view method.
                                mView.rpRemoveFailure(JsonParseUtil.getErrorMsg(ex.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void getCustomPhone() {
        // This is the only request in this presenter that sends no uid or token to the model.
        mModel.getCustomPhone(new ModelCallBack<CustomPhoneBean>() {
            @Override
            public void onSuccess(CustomPhoneBean result) {
                // Only the phone string from CustomPhoneBean reaches the view, not the bean
                // itself.
                mView.rpCustomPhoneSuccess(result.getPhone());
            }

            @Override
            public void onError(String msg) {
                mView.rpCustomPhoneFailure(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.rpCustomPhoneFailure(e.getMessage());
            }
        });
    }
}
