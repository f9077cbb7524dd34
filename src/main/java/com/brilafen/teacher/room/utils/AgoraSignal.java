/*
 * Wraps one process-wide Agora signalling client in static methods: the init methods create it,
 * the others pass login, logout, channel join and leave, messages and callback registration
 * straight to it. Init must succeed first; until then mSignal is null and every forwarding call
 * throws NullPointerException.
 */
package com.brilafen.teacher.room.utils;

import android.content.Context;
import android.util.Log;

import com.brilafen.teacher.R;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;

public class AgoraSignal {
    private static final String TAG = "AgoraSignal";
    private static AgoraAPIOnlySignal mSignal;
    public static final String ACTION_MUTE_SINGLE = "action_mute_self";
    public static final String ACTION_MUTE_OTHERS = "action_mute_others";
    public static final String ACTION_UNMUTE_SINGLE = "action_unmute_self";
    public static final String ACTION_UNMUTE_OTHERS = "action_unmute_others";
    public static final String ACTION_VOLUME = "action_volume";

    //  初始化声网信号
    public static void initAgoraSignal(Context context){
        try {
            // Takes the app id from string resources; on failure the exception is only logged and
            // mSignal keeps its earlier value, null on first use.
            mSignal = AgoraAPIOnlySignal.getInstance(context, context.getString(R.string.agora_app_id));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Fatal error, Please check agoraApiOnlySignal SDK !");
        }
    }

    //  初始化声网信号
    public static void initAgoraSignal(Context context,String id){
        try {
            // Same as above but with an app id supplied by the caller.
            mSignal = AgoraAPIOnlySignal.getInstance(context,id);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Fatal error, Please check agoraApiOnlySignal SDK !");
        }
    }
    /**
     * 声网信号登录
     */
    public static void login( String appId,  String account,  String token, int uid,
                            String deviceId, int retryTimeSec, int retryCount){
        // Passes retryTimeSec and retryCount to login2 unchanged.
        mSignal.login2(appId, account, token, uid, deviceId, retryTimeSec, retryCount);
    }
    public static void logout(){
        mSignal.logout();
    }
    public static void sendSingleMsg( String account, int uid,  String message,
                                     String messageID){
        mSignal.messageInstantSend(account, uid, message, messageID);
    }
    public static void joinChannel(String channel){
        mSignal.channelJoin(channel);
    }
    public static void leaveChannel(String channel){
        mSignal.channelLeave(channel);
    }
    public static void sendChannelMsg(String channel, String msg, String messageID){
        mSignal.messageChannelSend(channel,msg,messageID);
    }
    public static void setCallback(IAgoraAPI.ICallBack callback){
        mSignal.callbackSet(callback);
    }
}
