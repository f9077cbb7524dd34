/*
 * Declares listener callbacks for Agora RTC channel events: users joining or leaving, own join and
 * leave, first remote video frame, audio mixing end, connection loss.
 */
package com.brilafen.teacher.room.utils;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AGEventHandler {

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onAudioMixingFinished();

    void onConnectionLost();

    void onConnectionInterrupted();
}
