/*
 * Issues the classroom's network calls and hands each outcome to a ModelCallBack: background music
 * for a regular or an experience class, a student's profile, and ending a live class. Each method
 * builds a request from HttpApi's teacher service, applies the two ObserverMapper transformers,
 * and subscribes with one consumer for data and one for errors. The returned Disposable is the
 * caller's handle to cancel; disposing it stops later callbacks from being delivered. No state is
 * kept between calls.
 */
package com.brilafen.teacher.room.model;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ApiException;
import com.brilafen.mvp.rx.ObserverMapper;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.room.entity.MusicEntity;
import com.brilafen.teacher.room.presenter.contact.RoomContact;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.List;

public class RoomModel implements RoomContact.IModel {
    @Override
    public Disposable getMusic(int classId, int uid, String token, final ModelCallBack<List<MusicEntity>> callBack) {
        return HttpApi.getTeacherApi().getMusic(classId,uid,token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<MusicEntity>>() {
                    @Override
                    public void accept(List<MusicEntity> musicEntities) throws Exception {
                        // Checked inside the consumer, so a request started with no callback still
                        // runs and its result is discarded.
                        if (callBack == null) return;
                        callBack.onSuccess(musicEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null) return;
                        // Errors are sorted by type: an ApiException goes to onApiException whole,
                        // a ConnectException gets a fixed timeout message, and anything else
                        // passes its own message, which may be null.
                        if (throwable instanceof ApiException) {
                            callBack.onApiException((ApiException) throwable);
                        } else if (throwable instanceof ConnectException) {
                            callBack.onError("网络连接超时!");
                        } else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public Disposable getExperienceMusic(int uid, String token, final ModelCallBack<List<MusicEntity>> callBack) {
        // Same flow as getMusic, for the experience class, which takes no class_id.
        return HttpApi.getTeacherApi().getExperienceMusic(uid, token)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<List<MusicEntity>>() {
                    @Override
                    public void accept(List<MusicEntity> musicEntities) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(musicEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error sorting as getMusic, including the timeout text for a
                        // ConnectException.
                        if (callBack == null) return;
                        if (throwable instanceof ApiException) {
                            callBack.onApiException((ApiException) throwable);
                        } else if (throwable instanceof ConnectException) {
                            callBack.onError("网络连接超时!");
                        } else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public Disposable getStudent(int uid, String token, int studentId, final ModelCallBack<PersonDataEntity> callBack) {
        return HttpApi.getTeacherApi().getStudentPersonInfo(uid,token,studentId)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<PersonDataEntity>() {
                    @Override
                    public void accept(PersonDataEntity personDataEntity) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(personDataEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack == null) return;
                        if (throwable instanceof ApiException) {
                            callBack.onApiException((ApiException) throwable);
                        } else if (throwable instanceof ConnectException) {
                            // This text differs from the one in getMusic and getExperienceMusic,
                            // so callers that match on error strings see two forms.
                            callBack.onError("网络请求失败，请检查您的网络");
                        } else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public Disposable finishLive(int uid, String token, int classId, final ModelCallBack<RespMsgEntity> callBack) {
        return HttpApi.getTeacherApi().finishLive(uid,token,classId)
                .compose(ObserverMapper.rxSchedulerHelper())
                .compose(ObserverMapper.transformerRaw())
                .subscribe(new Consumer<RespMsgEntity>() {
                    @Override
                    public void accept(RespMsgEntity respMsgEntity) throws Exception {
                        if (callBack == null) return;
                        callBack.onSuccess(respMsgEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A caller that disposes early or passes no callback gets no notice of
                        // whether the end request succeeded.
                        if (callBack == null) return;
                        if (throwable instanceof ApiException) {
                            callBack.onApiException((ApiException) throwable);
                        } else if (throwable instanceof ConnectException) {
                            callBack.onError("网络请求失败，请检查您的网络");
                        } else {
                            callBack.onError(throwable.getMessage());
                        }
                    }
                });
    }
}
