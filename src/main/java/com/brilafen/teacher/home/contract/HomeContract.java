/*
 * Defines the three roles of the home screen. The presenter exposes the requests the view can
 * start. The model turns each request into a network call that reports back through a
 * ModelCallBack and returns a Disposable for cancelling it. The view receives results through its
 * success and failure methods. Presenter and model take different inputs for the same request; for
 * example, getLiveParams gets a whole schedule at the presenter but a schedule id, user id and
 * token at the model.
 */
package com.brilafen.teacher.home.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.home.bean.BannerBean;
import com.brilafen.teacher.home.bean.UndoScheduleBean;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface HomeContract {
    interface IPresenter extends IBasePresenter<IView> {
        /**
         * The view's rpTodayScheduleSuccess carries an openRoom flag of the same name.
         */
        void queryTodaySchedule(boolean openRoom);

        void queryUndoSchedule(int pageNumber, int pageSize);

        void getLiveParams(SchedulesBean schedule);

        void queryBanner();

        void queryTeachInfo();

        /**
         * Unlike queryTeachInfo, this has no matching IModel method.
         */
        void queryLocalTeachInfo();

        void getCustomPhone();
    }

    interface IModel extends IBaseModel {
        /**
         * Each returned Disposable lets the caller cancel the request, and teacherId and token are
         * passed through to the call.
         */
        Disposable selectTodaySchedule(int teacherId, String token, ModelCallBack<List<SchedulesBean>> callBack);

        Disposable selectUndoSchedule(int teacherId, String token, int pageNum, int pageSize, ModelCallBack<List<UndoScheduleBean>> callBack);

        Disposable getLiveParams(int scheduleId, int uid, String token, ModelCallBack<RoomLiveInfoEntity> callBack);

        Disposable selectBanner(ModelCallBack<List<BannerBean>> callBack);

        Disposable selectTeachInfo(int teacherId, String token, ModelCallBack<UserEntity> callBack);

        Disposable getCustomPhone(ModelCallBack<CustomPhoneBean> callBack);
    }

    interface IView extends IBaseView {
        void rpTodayScheduleSuccess(List<SchedulesBean> list, boolean openRoom);

        void rpTodayScheduleFailure(String reason);

        void rpUndoScheduleSuccess(List<UndoScheduleBean> list);

        void enterRoom(RoomLiveInfoEntity entity, SchedulesBean item);

        void enterRoomError(String code);

        void getBannerSuccess(List<BannerBean> list);

        void getBannerFailure(String reason);

        void rpTeachInfoSuccess(UserEntity user);

        void rpCustomPhoneSuccess(String phone);

        void rpCustomPhoneFailure(String reason);
    }


}
