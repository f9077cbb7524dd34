/*
 * Runs a live classroom: it owns a WorkerThread that hosts the RtcEngine for audio and video, logs
 * into AgoraSignal for text messaging, and fetches music, student and end-of-class data through
 * RoomModel. The presenter registers itself as the thread's AGEventHandler, so RTC events come
 * back through the overridden callbacks and are passed to mView; signal events reach mView through
 * an anonymous IAgoraAPI.ICallBack. Network requests are wrapped in subscribe so RxPresenter
 * tracks them. One of the init methods must run before getRtcEngine, joinChannel, the music
 * methods or leaveChannel, because all of them use mWorkerThread. leaveChannel detaches the
 * presenter but leaves the thread running; deInitWorkerThread stops the thread and clears it.
 */
package com.brilafen.teacher.room.presenter;

import android.content.Context;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.LogConfig;
import com.brilafen.mvp.utils.SystemUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.room.entity.LiveEntity;
import com.brilafen.teacher.room.entity.MusicEntity;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;
import com.brilafen.teacher.room.entity.SignalEntity;
import com.brilafen.teacher.room.model.RoomModel;
import com.brilafen.teacher.room.presenter.contact.RoomContact;
import com.brilafen.teacher.room.utils.AGEventHandler;
import com.brilafen.teacher.room.utils.AgoraSignal;
import com.brilafen.teacher.room.utils.WorkerThread;

import io.agora.IAgoraAPI;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoomPresenter extends RxPresenter<RoomContact.IView,RoomModel> implements
        RoomContact.IPresenter,AGEventHandler{

    /**
     * Null until an init call creates it. Both init methods reuse an existing thread, and
     * deInitWorkerThread sets it back to null so the next init builds a new one.
     */
    private WorkerThread mWorkerThread;


    /**
     * Creates, starts and waits for the thread only when none exists, so the method can return
     * before the engine is usable only if the thread was already there. It registers this
     * presenter as an event handler on every call, including calls that reuse the thread.
     */
    public synchronized void init(Context context, String appId, int userId) {
        if (mWorkerThread==null){
            mWorkerThread = new WorkerThread(context, appId,userId);
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
        mWorkerThread.eventHandler().addEventHandler(this);
    }

    /**
     * Dereferences mWorkerThread directly, so it needs a prior init and fails once
     * deInitWorkerThread has run.
     */
    public RtcEngine getRtcEngine(){
        return mWorkerThread.getRtcEngine();
    }


    /**
     * Does the same thread setup as the other init, using the current user's uid, then prepares
     * signalling in order: initialise with the app id, log in with the uid as account, the signal
     * token and the device id, join the entity's channel, and install the callback. getUserId
     * gives 0 when no user is stored, and that 0 is then used as both RTC uid and signal account.
     */
    public synchronized void init(Context context,RoomLiveInfoEntity entity){
        int userId = getUserId();
        if (mWorkerThread==null){
            mWorkerThread = new WorkerThread(context, entity.getApp_id(),userId);
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
        mWorkerThread.eventHandler().addEventHandler(this);
        AgoraSignal.initAgoraSignal(context,entity.getApp_id());
        AgoraSignal.login(entity.getApp_id(), String.valueOf(userId),entity.getSignal_token(),userId,
                SystemUtil.getDeviceId(context),5,5);
        if (entity!=null){
            AgoraSignal.joinChannel(entity.getChannel_name());
        }
        // Only login success, login failure, logout, instant messages, channel messages and errors
        // reach mView, each guarded by a null check. Every other signal event is only logged or
        // ignored.
        AgoraSignal.setCallback(new IAgoraAPI.ICallBack() {
            @Override
            public void onLoginSuccess(int uid, int fd) {
                if (mView!=null)
                    mView.onSignalLoginSuccess(uid,fd);
            }

            @Override
            public void onLoginFailed(int ecode) {
                if (mView!=null)
                    mView.onSignalLoginFail(ecode);
            }

            @Override
            public void onLogout(int ecode) {
                if (mView!=null)
                    mView.logout(ecode);
            }

            @Override
            public void onChannelJoined(String channel) {
            }

            @Override
            public void onChannelJoinFailed(String channel, int ecode) {

            }

            @Override
            public void onChannelLeaved(String channel, int ecode) {

            }

            @Override
            public void onChannelUserJoined(String account, int uid) {

            }

            @Override
            public void onChannelUserLeaved(String account, int uid) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onChannelUserList(String[] accounts, int[] uids) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onChannelQueryUserNumResult(String channel, int ecode, int num) {
                LogConfig.d("AgoraSignal",ecode+"");
            }

            @Override
            public void onChannelQueryUserIsIn(String channel, String account, int isIn) {
                LogConfig.d("AgoraSignal",isIn+"");
            }

            @Override
            public void onChannelAttrUpdated(String channel, String name, String value, String type) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onInviteReceived(String channel, String account, int uid, String extra) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onInviteReceivedByPeer(String channel, String account, int uid) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onInviteAcceptedByPeer(String channel, String account, int uid, String extra) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onInviteRefusedByPeer(String channel, String account, int uid, String extra) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onInviteFailed(String channel, String account, int uid, int ecode, String extra) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onInviteEndByPeer(String channel, String account, int uid, String extra) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onInviteEndByMyself(String channel, String account, int uid) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onInviteMsg(String channel, String account, int uid, String msgType, String msgData, String extra) {
                LogConfig.d("AgoraSignal",uid+"");
            }

            @Override
            public void onMessageSendError(String messageId, int ecode) {
                LogConfig.d("AgoraSignal",ecode+"");
            }

            @Override
            public void onMessageSendProgress(String account, String messageId, String type, String info) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onMessageSendSuccess(String messageId) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onMessageAppReceived(String msg) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onMessageInstantReceive(String account, int uid, String msg) {
                if (mView!=null){
                    mView.onMessageInstantReceive(account ,uid ,msg);
                }
            }

            @Override
            public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
                if (mView!=null){
                    mView.onMessageChannelReceive(channelID,account,uid,msg);
                }
            }

            @Override
            public void onLog(String txt) {
                LogConfig.d("SIGNALLOG",txt);
            }

            @Override
            public void onInvokeRet(String callId, String err, String resp) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onMsg(String from, String type, String msg) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onUserAttrResult(String account, String name, String value) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onUserAttrAllResult(String account, String value) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onError(String name, int ecode, String desc) {
                if (mView!=null)
                    mView.onError(name,ecode,desc);
            }

            @Override
            public void onQueryUserStatusResult(String name, String status) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onDbg(String s, byte[] bytes) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onBCCall_result(String reason, String json, String callId) {
                LogConfig.d("AgoraSignal","");
            }

            @Override
            public void onReconnecting(int nretry) {
                LogConfig.d("onReconnecting",""+nretry);
            }

            @Override
            public void onReconnected(int fd) {
                LogConfig.d("onReconnecting",""+fd);
            }
        });
    }


    /**
     * Synchronized with init and deInitWorkerThread, so a caller never reads the field in the
     * middle of one of those.
     */
    public synchronized WorkerThread getWorkerThread(){
        return mWorkerThread;
    }

    /**
     * exit asks the thread to stop, and join blocks until it has finished. Clearing the field
     * afterwards lets a later init start a fresh thread. If the wait is interrupted, the trace is
     * printed and the field is cleared anyway.
     */
    public synchronized void deInitWorkerThread() {
        getWorkerThread().exit();
        try {
            getWorkerThread().join();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.mWorkerThread = null;
    }

    /**
     * This and the following RTC callbacks up to onConnectionLost call mView without a null check,
     * so they assume a view is attached while the presenter is registered with the event handler.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        mView.onFirstRemoteVideoDecoded(uid,width,height,elapsed);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        mView.onJoinSuccess(channel,uid,elapsed);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        mView.onLeaveChannel(stats);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        mView.onUserOffline(uid,reason);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        mView.onUserJoined(uid,elapsed);
    }

    @Override
    public void onConnectionInterrupted() {
        mView.onConnectionInterrupted();
    }

    @Override
    public void onConnectionLost() {
        mView.onConnectionLost();
    }

    /**
     * Unlike the RTC callbacks above it, this one tolerates a detached view.
     */
    @Override
    public void onAudioMixingFinished() {
        if (mView!=null)
            mView.onAudioMixingFinished();
    }

    /**
     * The model is created here, so subscribe calls always have a RoomModel to use.
     */
    public RoomPresenter(){
        mModel = new RoomModel();
    }



    /**
     * nextInt(200) gives 0 to 199, the modulo by 101 folds that into 0 to 100, and adding 100
     * shifts the result into 100 to 200. Examples: 150 becomes 49 and then 149; 100 stays 100 and
     * gives 200; 101 becomes 0 and gives 100.
     */
    public int getRandomUid(){
        Random random = new Random();
        return random.nextInt(200)%(200-100+1) + 100;
    }

    /**
     * Hands straight to the worker thread, so init must have run first.
     */
    @Override
    public void joinChannel(String token, String channel, String optionalInfo, int uid) {
        mWorkerThread.joinChannel(token,channel,optionalInfo,uid);
    }

    /**
     * The msgID is passed through unchanged to the signal layer.
     */
    public void sendInstantMsg(String account, int uid, String msg, String msgID){
        AgoraSignal.sendSingleMsg(account, uid, msg, msgID);
    }

    public void sendChannelMsg(String channelID, String msg, String msgID){
        AgoraSignal.sendChannelMsg(channelID, msg, msgID);
    }

    /**
     * Returns 0 when no user is stored. The request methods below instead call
     * getUserInfo().getUid() directly and need a stored user.
     */
    public int getUserId() {
        UserEntity entity = GlobalSetting.getUserInfo();
        if (entity==null){
            return 0;
        }
        return entity.getUid();
    }

    /**
     * Turns a received signal message body, for example one passed to onMessageInstantReceive,
     * into a SignalEntity.
     */
    public SignalEntity parseSignal(String result){
        return JsonParseUtil.fromJsonObject(result,SignalEntity.class);
    }

    /**
     * Only builds the JSON payload for the mute or unmute-all action; the caller decides where to
     * send it.
     */
    public String muteOthersAudio(boolean state){
        SignalEntity entity = new SignalEntity(state?AgoraSignal.ACTION_MUTE_OTHERS:AgoraSignal.ACTION_UNMUTE_OTHERS);
        return JsonParseUtil.toJsonObject(entity);
    }

    // Index of the entry for uid, or else of the first empty slot
    public int getPosition(List<LiveEntity> liveEntities, int uid) {
        // A uid of 0 marks an empty slot. The uid's own entry wins over an empty slot before it:
        // with uids [5, 0, 7] and uid 7 this returns 2. It returns -1 only when the uid is absent
        // and no slot is empty.
        for (int i=0;i<liveEntities.size();i++) {
            if (uid==liveEntities.get(i).getUid()) {
                return i;
            }
        }
        return getEmptyPosition(liveEntities);
    }

    /**
     * Finds the first entry with uid 0, the marker for a free slot, and returns -1 when every slot
     * is taken or the list is empty.
     */
    public int getEmptyPosition(List<LiveEntity> liveEntities){
        for (int i=0;i<liveEntities.size();i++) {
            if (liveEntities.get(i).getUid()==0) {
                return i;
            }
        }
        return -1;
    }


    /**
     * For a size of 1 or 2, builds a new list holding only entries that have a uid and a surface
     * view. Example: size 2 with [uid 5 with view, uid 0, uid 7 without view] gives [uid 5]. For
     * any other size, including 0, negatives and 3 or more, it returns the same list instance
     * unfiltered.
     */
    public List<LiveEntity> getRealList(List<LiveEntity> liveEntities, int size) {
        if (size<3&&size>0){
            List<LiveEntity> datas = new ArrayList<>();
            for (int i=0;i<liveEntities.size();i++) {
                LiveEntity entity = liveEntities.get(i);
                if (entity.getUid()!=0&&entity.getSurfaceView()!=null)
                    datas.add(liveEntities.get(i));
            }
            return datas;
        }else {
            return liveEntities;
        }

    }

    /**
     * The request uses the stored user's uid and token. Success shows the music list; both failure
     * paths go to showError, with an exception passing its raw message.
     */
    @Override
    public void getMusic(int classId){
        subscribe(mModel.getMusic(classId, GlobalSetting.getUserInfo().getUid() , GlobalSetting.getFdUserToken(), new ModelCallBack<List<MusicEntity>>() {
            @Override
            public void onSuccess(List<MusicEntity> data) {
                mView.showMusic(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.showError(e.getMessage());
            }
        }));
    }

    /**
     * Works like getMusic but without a class id. It reaches the same showMusic and showError view
     * methods, so the view cannot tell the two results apart.
     */
    @Override
    public void getExperienceMusic(){
        subscribe(mModel.getExperienceMusic(GlobalSetting.getUserInfo().getUid() , GlobalSetting.getFdUserToken(),
                new ModelCallBack<List<MusicEntity>>() {
            @Override
            public void onSuccess(List<MusicEntity> data) {
                mView.showMusic(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.showError(e.getMessage());
            }
        }));
    }

    /**
     * Steps run in this order: leave the signal channel, log out of signalling, leave the RTC
     * channel, stop the local preview for the stored uid, then unregister this presenter. After
     * that, later RTC events no longer reach mView. The worker thread keeps running until
     * deInitWorkerThread is called, and a stored user must exist because entity is dereferenced.
     */
    public void leaveChannel(String channelId){
        UserEntity entity = GlobalSetting.getUserInfo();
        AgoraSignal.leaveChannel(channelId);
        AgoraSignal.logout();
        getWorkerThread().leaveChannel(channelId);
        getWorkerThread().preview(false,null,entity.getUid());
        getWorkerThread().eventHandler().removeEventHandler(this);
    }

    /**
     * Stopping the current mix first means only one track plays at a time. The track is mixed at
     * volume 8 with a cycle of -1, which the RtcEngine treats as looping without end.
     */
    public void playBackgroundMusic(MusicEntity musicEntity) {
        if (musicEntity!=null&&musicEntity.getUrl()!=null){
            getRtcEngine().stopAudioMixing();
            getRtcEngine().adjustAudioMixingVolume(8);
            getRtcEngine().startAudioMixing(musicEntity.getUrl(),false,false,-1);
        }
    }

    /**
     * Plays the track once at volume 50 and then seeks to position. The seek comes after
     * startAudioMixing because it applies to the mix that is currently running.
     */
    public void playMusic(MusicEntity musicEntity, int position) {
        if (musicEntity!=null&&musicEntity.getUrl()!=null){
            getRtcEngine().stopAudioMixing();
            getRtcEngine().adjustAudioMixingVolume(50);
            getRtcEngine().startAudioMixing(musicEntity.getUrl(),false,false,1);
            getRtcEngine().setAudioMixingPosition(position);
        }
    }

    /**
     * Addresses the message to the account string equal to the uid, matching the way init logs in
     * with String.valueOf(userId). It passes a null message id.
     */
    public void muteSingleMsg(int uid,boolean state){
        SignalEntity entity = new SignalEntity(state?AgoraSignal.ACTION_MUTE_SINGLE:AgoraSignal.ACTION_UNMUTE_SINGLE);
        AgoraSignal.sendSingleMsg(String.valueOf(uid), uid, JsonParseUtil.toJsonObject(entity),null);
    }

    /**
     * Unlike the music requests, an exception's message is run through JsonParseUtil.getErrorMsg
     * before it is shown.
     */
    @Override
    public void getStudent(int studentId){
        subscribe(mModel.getStudent(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(),studentId, new ModelCallBack<PersonDataEntity>() {

            @Override
            public void onSuccess(PersonDataEntity data) {
                mView.showStudent(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.showError(JsonParseUtil.getErrorMsg(e.getMessage()));
            }
        }));
    }

    /**
     * Success hands the server's RespMsgEntity to finishLiveSuccess; errors are reported in the
     * same way as in getStudent.
     */
    @Override
    public void finishLive(int classId){
        subscribe(mModel.finishLive(GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(),classId, new ModelCallBack<RespMsgEntity>() {

            @Override
            public void onSuccess(RespMsgEntity data) {
                mView.finishLiveSuccess(data);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onApiException(Exception e) {
                mView.showError(JsonParseUtil.getErrorMsg(e.getMessage()));
            }
        }));
    }
}
