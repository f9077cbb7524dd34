/*
 * Implements the home screen's data access. Each method starts a request on the teacher API from
 * HttpApi, passes it through the two shared ObserverMapper transformers, and subscribes with one
 * consumer for the result and one for errors. Results go to the caller's ModelCallBack through
 * onSuccess. Errors are sorted into onApiException, a fixed network-timeout message for
 * ConnectException, or the exception's own message. The returned Disposable is the caller's handle
 * to cancel the request, and once it is disposed neither consumer runs. The methods share no
 * state, so they can be called in any order.
 */
package com.brilafen.teacher.home.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.home.bean.BannerBean;
import com.brilafen.teacher.home.bean.UndoScheduleBean;
import com.brilafen.teacher.home.contract.HomeContract;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class HomeModel implements HomeContract.IModel {

    @Override
    public Disposable selectTodaySchedule(int teacherId, String token, final ModelCallBack<List<SchedulesBean>> callBack) {
        // Unlike the other methods, the success path here calls callBack without a null check, so
        // callBack must be non-null; the error path still checks it.
        return HttpApi.getTeacherApi().selectTodaySchedule(teacherId, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<SchedulesBean>>() {
                    @Override
                    public void accept(List<SchedulesBean> list) throws Exception {
                        // If onSuccess throws, RxJava disposes the subscription and hands that
                        // exception to the error consumer below, so the same callback can then
                        // also receive onError.
                        callBack.onSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // With a null callback, errors are silently dropped.
                        if (callBack != null) {
                            // ApiException is checked first and handed over whole, cast to its
                            // type, rather than reduced to a message.
                            if (e instanceof ApiException) {
                                callBack.onApiException((ApiException) e);
                            } else if (e instanceof ConnectException) {
                                // ConnectException gets a fixed user-facing message, which reads
                                // as a network connection timeout, instead of the exception's own
                                // text.
                                callBack.onError("网络连接超时!");
                            } else {
                                // getMessage may return null, so onError can receive null for
                                // other failures.
                                callBack.onError(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Page number and size are passed to the server unchanged, with no range check here.
     */
    @Override
    public Disposable selectUndoSchedule(int teacherId, String token, int pageNum, int pageSize, final ModelCallBack<List<UndoScheduleBean>> callBack) {
        return HttpApi.getTeacherApi().selectUndoSchedule(teacherId, token, pageNum, pageSize)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<UndoScheduleBean>>() {
                    @Override
                    public void accept(List<UndoScheduleBean> list) throws Exception {
                        // The early return drops the result when no callback was given.
                        if (callBack == null) return;
                        callBack.onSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (callBack != null) {
                            if (e instanceof ApiException) {
                                callBack.onApiException((ApiException) e);
                            } else if (e instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                callBack.onError(e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Disposable getLiveParams(int scheduleId, int uid, String token, final ModelCallBack<RoomLiveInfoEntity> callBack) {
        // uid and token are forwarded as given. The room entity comes back through onSuccess.
        return HttpApi.getTeacherApi().getLiveParams(scheduleId, uid, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RoomLiveInfoEntity>() {
                    @Override
                    public void accept(RoomLiveInfoEntity entity) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (callBack != null) {
                            if (e instanceof ApiException) {
                                callBack.onApiException((ApiException) e);
                            } else if (e instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                callBack.onError(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The banner request takes no teacher id or token.
     */
    @Override
    public Disposable selectBanner(final ModelCallBack<List<BannerBean>> callBack) {
        return HttpApi.getTeacherApi().getBanner()
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<BannerBean>>() {
                    @Override
                    public void accept(List<BannerBean> list) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (callBack != null) {
                            if (e instanceof ApiException) {
                                callBack.onApiException((ApiException) e);
                            } else if (e instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                callBack.onError(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The id parameter is the teacher id named in IModel, and it goes straight to getTeacherInfo
     * along with the token.
     */
    @Override
    public Disposable selectTeachInfo(int id, String token, final ModelCallBack<UserEntity> callBack) {
        return HttpApi.getTeacherApi().getTeacherInfo(id, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<UserEntity>() {
                    @Override
                    public void accept(UserEntity entity) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (callBack != null) {
                            if (e instanceof ApiException) {
                                callBack.onApiException((ApiException) e);
                            } else if (e instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                callBack.onError(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Like selectBanner, this request takes no id or token. The whole CustomPhoneBean is handed to
     * onSuccess, while the view's rpCustomPhoneSuccess takes a String, so pulling out the number
     * is left to the caller.
     */
    @Override
    public Disposable getCustomPhone(final ModelCallBack<CustomPhoneBean> callBack) {
        return HttpApi.getTeacherApi().getCustomerPhone()
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<CustomPhoneBean>() {
                    @Override
                    public void accept(CustomPhoneBean entity) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Only this method prints the stack trace, and it does so before the
                        // callback null check, so errors are logged even when there is no
                        // callback.
                        e.printStackTrace();
                        if (callBack != null) {
                            if (e instanceof ApiException) {
                                callBack.onApiException((ApiException) e);
                            } else if (e instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                callBack.onError(e.getMessage());
                            }
                        }
                    }
                });
    }
}
