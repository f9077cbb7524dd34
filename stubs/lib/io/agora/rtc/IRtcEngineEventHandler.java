// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler (io.agora.rtc, no registry serves it):
// the engine's events, delivered on the engine's own thread, never the main thread.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Figures of a call, given when the channel is left. */
    public static class RtcStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onAudioMixingFinished() {
    }

    public void onConnectionLost() {
    }

    public void onConnectionInterrupted() {
    }
}
