package com.brilafen.teacher.goclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.goclass.bean.CalendarDotBean;
import com.brilafen.teacher.goclass.bean.DelScheduleBean;
import com.brilafen.teacher.goclass.bean.PlanByDayBean;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;

import io.reactivex.disposables.Disposable;

/**
 * MVP contract for the schedule tab: calendar marks, the day's free hours, and the removal of a
 * scheduled class.
 */
public interface GoClassContract {
    interface IPresenter extends IBasePresenter<IView> {
        /**
         * date is the Unix seconds of the chosen day's midnight.
         */
        void queryCalendarByDay(int date);

        /**
         * Same request as queryCalendarByDay; only the marks are refreshed.
         */
        void queryOnlyDot(int date);

        void queryPlanByDay(int day);

        /**
         * day is the day's midnight (Unix seconds), timeSection the time_section JSON of that day.
         */
        void changePlanByDay(int day, String timeSection);

        void queryDelScheduleOrNot(int id);

        void removeScheduleById(int id);

        void getCustomPhone();
    }

    /**
     * Every model call returns a Disposable so the caller can cancel the request before its
     * callback fires.
     */
    interface IModel extends IBaseModel {
        Disposable selectCalendarByDay(int uid, String token, int day, ModelCallBack<CalendarDotBean> callBack);

        Disposable selectPlanByDay(int day, int uid, String token, ModelCallBack<PlanByDayBean> callBack);

        Disposable updatePlanByDay(int day, String timeSection, int uid, String token, ModelCallBack<RespMsgEntity> callBack);

        Disposable selectDelScheduleOrNot(int uid, String token, int scheduleId, ModelCallBack<DelScheduleBean> callBack);

        Disposable deleteScheduleById(int uid, String token, int scheduleId, ModelCallBack<RespMsgEntity> callBack);

        Disposable getCustomPhone(ModelCallBack<CustomPhoneBean> callBack);
    }

    interface IView extends IBaseView {
        void rpCalendarDotSuccess(CalendarDotBean data);

        void rpOnlyDot(CalendarDotBean data);

        void rpCalendarDotFailure(String rpMsg);

        void rpPlanByDaySuccess(PlanByDayBean bean);

        void rpPlanByDayFailure(String rpMsg);

        void rpChangePlanByDaySuccess(String successMsg);

        void rpChangePlanByDayFailure(String rpMsg);

        void rpQueryCancelSuccess(DelScheduleBean bean);

        void rpRemoveSuccess(RespMsgEntity successMsg);

        void rpRemoveFailure(String rpMsg);

        void rpCustomPhoneSuccess(String phone);

        void rpCustomPhoneFailure(String rpMsg);
    }
}
