/*
 * Presenter for the home screen that links the view to HomeModel. Most requests read the uid and
 * token from GlobalSetting, call the model with a ModelCallBack, and map its three outcomes onto
 * view callbacks. Only the undo-schedule and live-parameter requests pass the model's return value
 * to subscribe. Teacher info writes the fetched user back into GlobalSetting, so later requests
 * use it, and it falls back to the stored user when the fetch fails.
 */
package com.brilafen.teacher.home.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.home.bean.BannerBean;
import com.brilafen.teacher.home.bean.UndoScheduleBean;
import com.brilafen.teacher.home.contract.HomeContract;
import com.brilafen.teacher.home.model.HomeModel;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;

import java.util.List;

/**
 * 首页接口调用
 */
public class HomePresenter extends RxPresenter<HomeContract.IView, HomeModel> implements HomeContract.IPresenter {

    public HomePresenter() {
        // Every query method goes through mModel, so it must be set here before any request is
        // made.
        mModel = new HomeModel();
    }

    /**
     * The openRoom flag is not used here; it comes back unchanged with the result so the view can
     * tell which request this was. The uid and token are read from GlobalSetting when the call is
     * made, so user info must already be stored.
     */
    @Override
    public void queryTodaySchedule(boolean openRoom) {
        // Unlike queryUndoSchedule and getLiveParams, this call's result is not passed to
        // subscribe.
        mModel.selectTodaySchedule(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), new ModelCallBack<List<SchedulesBean>>() {
            @Override
            public void onSuccess(List<SchedulesBean> data) {
                mView.rpTodayScheduleSuccess(data, openRoom);
            }

            @Override
            public void onError(String msg) {
                mView.rpTodayScheduleFailure(msg);
            }

            @Override
            public void onApiException(Exception e) {
                // getMessage() may return null for an exception built without a message, so the
                // view can receive a null failure text.
                mView.rpTodayScheduleFailure(e.getMessage());

            }
        });
    }

    @Override
    public void queryUndoSchedule(int pageNum, int pageSize) {
        // The model's return value is handed to subscribe from RxPresenter; pageNum and pageSize
        // are passed to the model unchanged.
        subscribe(mModel.selectUndoSchedule(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), pageNum, pageSize, new ModelCallBack<List<UndoScheduleBean>>() {
            @Override
            public void onSuccess(List<UndoScheduleBean> data) {
                mView.rpUndoScheduleSuccess(data);
            }

            @Override
            public void onError(String msg) {
                mView.rpTodayScheduleFailure(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.rpTodayScheduleFailure(e.getMessage());
            }
        }));
    }

    @Override
    public void getLiveParams(SchedulesBean bean) {
        // The schedule's tch_schedule_id picks the room to fetch parameters for, and the same bean
        // is passed back with the result so the view knows which class it is entering.
        subscribe(mModel.getLiveParams(bean.getTch_schedule_id(), GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), new ModelCallBack<RoomLiveInfoEntity>() {
            @Override
            public void onSuccess(RoomLiveInfoEntity entity) {
                mView.enterRoom(entity, bean);
            }

            @Override
            public void onError(String msg) {
                mView.enterRoomError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.enterRoomError(e.getMessage());
            }
        }));
    }

    @Override
    public void queryBanner() {
        // Banners are fetched without the uid or token, so this call does not read user info from
        // GlobalSetting.
        mModel.selectBanner(new ModelCallBack<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> entity) {
                mView.getBannerSuccess(entity);
            }

            @Override
            public void onError(String msg) {
                mView.getBannerFailure(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.getBannerFailure(e.getMessage());
            }
        });
    }

    @Override
    public void queryTeachInfo() {
        mModel.selectTeachInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // The fresh user is stored before the view is notified, so any request made from
                // rpTeachInfoSuccess already reads the new uid.
                GlobalSetting.setUserInfo(data);
                mView.rpTeachInfoSuccess(data);
            }

            @Override
            public void onError(String msg) {
                // The error is shown as a toast rather than sent to the view, and the stored user
                // is then reported as if the fetch had succeeded.
                ToastUtil.showToast(msg);
                queryLocalTeachInfo();
            }

            @Override
            public void onApiException(Exception e) {
                ToastUtil.showToast(e.getMessage());
                queryLocalTeachInfo();
            }
        });
    }

    @Override
    public void queryLocalTeachInfo() {
        // No network call is made; the view gets whatever user GlobalSetting holds at this moment.
        mView.rpTeachInfoSuccess(GlobalSetting.getUserInfo());
    }

    @Override
    public void getCustomPhone() {
        mModel.getCustomPhone(new ModelCallBack<CustomPhoneBean>() {
            @Override
            public void onSuccess(CustomPhoneBean customPhoneBean) {
                // Only the phone field of the response reaches the view; the rest of the bean is
                // dropped.
                mView.rpCustomPhoneSuccess(customPhoneBean.getPhone());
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
