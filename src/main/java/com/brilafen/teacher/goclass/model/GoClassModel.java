/*
 * Sends the quick-class home screen's requests to the teacher API and reports each outcome through
 * a ModelCallBack. All six methods follow one pattern: build the call from
 * HttpApi.getTeacherApi(), apply the two ObserverMapper transformers, subscribe with a success
 * consumer and an error consumer, and return the Disposable. The error consumer sorts failures
 * three ways. An ApiException goes to onApiException and a ConnectException to onError with a
 * fixed network-timeout message. Anything else goes to onError with the throwable's own message.
 * The class holds no fields, so calls share no state.
 */
package com.brilafen.teacher.goclass.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.goclass.bean.CalendarDotBean;
import com.brilafen.teacher.goclass.bean.DelScheduleBean;
import com.brilafen.teacher.goclass.bean.PlanByDayBean;
import com.brilafen.teacher.goclass.contract.GoClassContract;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;
import com.brilafen.teacher.net.HttpApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;

/**
 * 快速上课首页的回调 Model层 IModel
 */
public class GoClassModel implements GoClassContract.IModel {
    /**
     * Holds no fields; every method works only from its arguments.
     */
    public GoClassModel() {
    }
    @Override
    public Disposable selectCalendarByDay(int uid , String token, int day, final ModelCallBack<CalendarDotBean> callBack){
        // Arguments reach the API in the order received: uid, token, day. The thread the consumers
        // run on is set by the ObserverMapper transformers, not here.
        return HttpApi.getTeacherApi()
                .selectCalendarByDay(uid,token,day)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<CalendarDotBean>() {
                    @Override
                    public void accept(CalendarDotBean calendarDotBean) throws Exception {
                        // The success branch calls callBack without a null check, so callers of
                        // this method pass a non-null callback; only the error branch checks for
                        // null.
                        callBack.onSuccess(calendarDotBean); // 回调给presenter结果
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
                            // ApiException is tested first so server-reported errors reach the
                            // presenter in their typed form; only ConnectException gets the fixed
                            // message.
                            if (throwable instanceof ApiException) {
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                // getMessage() can be null for some throwables, and that null is
                                // handed to onError as is.
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Disposable selectPlanByDay(int day, int uid,
                                      String token, final ModelCallBack<PlanByDayBean> callBack) {
        // Both this method and the API take day first, then uid and token, unlike
        // selectCalendarByDay.
        return HttpApi.getTeacherApi()
                .selectPlanByDay(day,
                                 uid,
                                 token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<PlanByDayBean>() {
                               @Override
                               public void accept(PlanByDayBean planByDayBean) throws Exception {
                                   // As in selectCalendarByDay, success is delivered without a
                                   // null check on callBack.
                                   callBack.onSuccess(planByDayBean);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
                                       if (throwable instanceof ApiException) {
                                           callBack.onApiException((ApiException) throwable);
                                       } else if (throwable instanceof ConnectException) {
                                           callBack.onError("网络连接超时!");
                                       } else {
                                           callBack.onError(throwable.getMessage());
                                       }
                                   }
                               }
                           });
    }


    @Override
    public Disposable updatePlanByDay(int day, String timeSection, int uid, String token,
                                      final ModelCallBack<RespMsgEntity> callBack) {
        // Sends the edited time sections for a day. The four arguments are forwarded in the order
        // the API takes them.
        return HttpApi.getTeacherApi()
                .updatePlanByDay(day,timeSection, uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                               @Override
                               public void accept(RespMsgEntity respMsgEntity) throws Exception {
                                   callBack.onSuccess(respMsgEntity);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Error sorting is identical in every method of this class, so
                                   // a change to one branch has to be repeated in each error
                                   // consumer to keep the messages consistent.
                                   if (callBack != null) {
                                       if (throwable instanceof ApiException) {
                                           callBack.onApiException((ApiException) throwable);
                                       } else if (throwable instanceof ConnectException) {
                                           callBack.onError("网络连接超时!");
                                       } else {
                                           callBack.onError(throwable.getMessage());
                                       }
                                   }
                               }
                           });
    }

    @Override
    public Disposable selectDelScheduleOrNot(int uid, String token, int scheduleId,
                                             final ModelCallBack<DelScheduleBean> callBack) {
        // The API takes scheduleId first, then uid and token, which differs from this method's
        // parameter order. Keep this order if either signature changes.
        return HttpApi.getTeacherApi()
                .selectCancelOrNot(scheduleId,uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<DelScheduleBean>() {
                               @Override
                               public void accept(DelScheduleBean delScheduleBean) throws Exception {
                                   // The DelScheduleBean is passed on unchanged; acting on it is
                                   // left to the presenter, before any call to deleteScheduleById.
                                   callBack.onSuccess(delScheduleBean);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
                                       if (throwable instanceof ApiException) {
                                           callBack.onApiException((ApiException) throwable);
                                       } else if (throwable instanceof ConnectException) {
                                           callBack.onError("网络连接超时!");
                                       } else {
                                           callBack.onError(throwable.getMessage());
                                       }
                                   }
                               }
                           });
    }

    @Override
    public Disposable deleteScheduleById(int uid, String token, int scheduleId,
                                         final ModelCallBack<RespMsgEntity> callBack) {
        // Same argument order as selectCancelOrNot: scheduleId, then uid, then token.
        return HttpApi.getTeacherApi()
                .deleteScheduleById(scheduleId,uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                               @Override
                               public void accept(RespMsgEntity respMsgEntity) throws Exception {
                                   // Success is reported without checking the response's content;
                                   // whether the delete took effect is for the presenter to read
                                   // from the RespMsgEntity.
                                   callBack.onSuccess(respMsgEntity);
                               }
                           },new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (callBack != null) {
                                       if (throwable instanceof ApiException) {
                                           callBack.onApiException((ApiException) throwable);
                                       } else if (throwable instanceof ConnectException) {
                                           callBack.onError("网络连接超时!");
                                       } else {
                                           callBack.onError(throwable.getMessage());
                                       }
                                   }
                               }
                           });
    }

    @Override
    public Disposable getCustomPhone(final ModelCallBack<CustomPhoneBean> callBack) {
        return HttpApi.getTeacherApi()
                .getCustomerPhone()
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<CustomPhoneBean>() {
                    @Override
                    public void accept(CustomPhoneBean customPhoneBean) throws Exception {
                        // Unlike the other methods here, the success branch checks callBack for
                        // null too, so a null callback is tolerated on both paths.
                        if (callBack != null) callBack.onSuccess(customPhoneBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Prints the stack trace before sorting the error, so every failure here
                        // is logged even when callBack is null.
                        throwable.printStackTrace();
                        if (callBack != null) {
                            if (throwable instanceof ApiException) {
                                callBack.onApiException((ApiException) throwable);
                            } else if (throwable instanceof ConnectException) {
                                callBack.onError("网络连接超时!");
                            } else {
                                callBack.onError(throwable.getMessage());
                            }
                        }
                    }
                });
    }
}
