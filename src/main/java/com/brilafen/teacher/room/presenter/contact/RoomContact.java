package com.brilafen.teacher.room.presenter.contact;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.room.entity.MusicEntity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 直播间
 */

public class RoomContact {

    /**
     * Callbacks that update the room screen.
     */
    public interface IView extends IBaseView {
        /**
         * 提示错误
         *
         * @param msg 显示的提示信息
         */
        void showError(String msg);


        /**
         * 声网信号登录成功
         *
         * @param uid uid
         * @param fd  连接编号
         */
        void onSignalLoginSuccess(int uid, int fd);

        /**
         * 声网信号登录失败
         *
         * @param ecode 错误编码
         */
        void onSignalLoginFail(int ecode);

        /**
         * 声网登出
         *
         * @param ecode 登出的类型
         */
        void logout(int ecode);


        /**
         * 加入频道的回调
         * @param channel 加入频道
         */
        void onJoinSuccess(String channel, int uid, int elapsed);


        /**
         * 声网输出错误的编码
         * @param errorCode 错误编码
         * @param mess 错误信息
         */
        void onError(String name, int errorCode, String mess);



        void onNetworkQuality(int uid, int uplinkQuality, int downlinkQuality);

        void onConnectionLost();

        void onConnectionInterrupted();

        /**
         * 离开频道
         */
        void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

        void onMessageChannelReceive(String channel, String account, int uid, String msg);

        void onMessageInstantReceive(String account, int uid, String msg);


        void onMicrophoneEnabled(boolean enabled);

        void onUserMuteAudio(int uid, boolean muted);

        /**
         * 远端有人离开频道
         *
         * @param uid    加入频道的用户 UID
         * @param reason 离线原因
         */
        void onUserOffline(int uid, int reason);

        /**
         * 远端有人加入频道
         *
         * @param elapsed 触发该回调的延迟（毫秒）
         * @param uid    新加入频道的用户 UID
         */
        void onUserJoined(int uid, int elapsed);

        /**
         * 远端第一帧视频解码完成，主要是用于显示远端视频
         *
         * @param height  视频流高度（像素）
         * @param width  视频流宽度（像素）
         * @param uid     用户 ID
         * @param elapsed 从 join 到回调发生的延迟时间（毫秒）
         */
        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        /**
         * 本地有人加入频道，主要是为了显示本地视频
         *  @param height  视频流高度（像素）
         * @param width  视频流宽度（像素）
         * @param elapsed 从 joinChannel 调到回调触发的延迟时间（毫秒）
         */
        void onFirstLocalVideoFrame(int width, int height, int elapsed);


        /**
         * 音效结束播放
         */
        void onAudioMixingFinished();

        /**
         * 结束直播成功
         *
         * @param msgEntity 结束直播返回的信息实体类
         */
        void finishLiveSuccess(RespMsgEntity msgEntity);

        /**
         * 显示获取用的学生信息结果
         *
         * @param studentEntity 需要显示的学生信息
         */
        void showStudent(PersonDataEntity studentEntity);

        /**
         * 展示音乐
         *
         * @param musicEntityList 展示的音乐列表
         */
        void showMusic(List<MusicEntity> musicEntityList);

    }

    /**
     * Requests the room screen makes; results come back through the IView methods such as
     * finishLiveSuccess, showStudent and showMusic.
     */
    public interface IPresenter extends IBasePresenter<IView> {
        /**
         * 发送结束直播的请求
         *
         * @param classId 结束的直播ID
         */
        void finishLive(int classId);

        /**
         * 获取体验课程
         */
        void getExperienceMusic();

        /**
         * 需要获取音乐列表数据
         *
         * @param classId 课程id
         */
        void getMusic(int classId);

        /**
         * 获取对应学生信息
         *
         * @param id 需要获取学生信息的id
         */
        void getStudent(int id);

        void joinChannel(String token, String channel, String optionalInfo, int uid);
    }

    /**
     * Each call returns a Disposable so the caller can cancel the request. Results come through
     * the ModelCallBack, not the return value. Several methods take two ints on either side of the
     * token (uid and classId, uid and studentId), so swapped arguments still compile.
     */
    public interface IModel extends IBaseModel {
        /**
         * 结束直播
         *
         * @param classId       结束直播ID号
         * @param token         用户token
         * @param modelCallBack 回调
         * @return 结果
         */
        Disposable finishLive(int uid, String token, int classId, ModelCallBack<RespMsgEntity> modelCallBack);

        /**
         * 获取学生信息
         *
         * @param token         用户token
         * @param studentId     需要获取学生的id
         * @param modelCallBack 回调接口
         * @return 返回获取信息的结果
         */
        Disposable getStudent(int uid, String token, int studentId, ModelCallBack<PersonDataEntity> modelCallBack);

        /**
         * 获取学生系统中的音乐信息
         *
         * @param classId       课程id
         * @param token         用户token
         * @param modelCallBack 回调
         * @return 返回具体的信息
         */
        Disposable getMusic(int classId, int uid, String token, ModelCallBack<List<MusicEntity>> modelCallBack);
        /**
         * 获取学生系统中的音乐信息
         *
         * @param token         用户token
         * @param modelCallBack 回调
         * @return 返回具体的信息
         */
        Disposable getExperienceMusic(int uid, String token, ModelCallBack<List<MusicEntity>> modelCallBack);

    }
}
