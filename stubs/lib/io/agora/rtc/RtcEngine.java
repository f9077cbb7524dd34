// Stand-in for the Agora RTC SDK's engine (io.agora.rtc.RtcEngine, no registry serves it). The
// camera, microphone and video service are not rebuilt: video calls are accepted and render
// nothing, joining and leaving are answered by the callbacks the service gives this client, on the
// engine's own thread. Audio mixing keeps its own clock (no sound is played): the track length is
// read with MediaMetadataRetriever, and onAudioMixingFinished comes when its cycles have run out.
// Other people's events (a user joining or leaving, a lost connection) come from the service
// alone; here nothing sends them. The calls the engine takes are written to the log (tag RtcEngine).
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.Random;

public class RtcEngine {
    private static final String TAG = "RtcEngine";
    private static final int ERR_REFUSED = -5;
    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler handler;
    private final HandlerThread thread = new HandlerThread("RtcEngine-events");
    private final Handler events;
    private final Runnable mixingFinished = this::finishMixing;

    private String channel;

    private String mixPath;      // null when nothing is mixing
    private int mixCycle;        // how many times the track plays, -1 for endless
    private int mixDuration;     // ms, 0 until it is known
    private long mixStartPosition;
    private long mixStartedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
        thread.start();
        events = new Handler(thread.getLooper());
    }

    /** One engine per process: a new one replaces, and destroys, the one before. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        destroy();
        sInstance = new RtcEngine(handler);
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.thread.quit();
            sInstance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /** A uid of 0 lets the service pick one, which onJoinChannelSuccess reports. */
    public synchronized int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return ERR_REFUSED;
        }
        channel = channelName;
        Log.d(TAG, "join " + channelName + " as " + optionalUid);
        final long start = SystemClock.elapsedRealtime();
        final int uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        events.post(() -> handler.onJoinChannelSuccess(channelName, uid,
                (int) (SystemClock.elapsedRealtime() - start)));
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        Log.d(TAG, "leave " + channel);
        channel = null;
        stopAudioMixing();
        events.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    /** cycle is how many times the track plays; -1 plays it until it is stopped. */
    public synchronized int startAudioMixing(final String filePath, boolean loopback, boolean replace, int cycle) {
        events.removeCallbacks(mixingFinished);
        Log.d(TAG, "mix " + filePath + " cycles " + cycle);
        mixPath = filePath;
        mixCycle = cycle;
        mixDuration = 0;
        mixStartPosition = 0;
        mixStartedAt = SystemClock.elapsedRealtime();
        events.post(() -> {
            int duration = readDuration(filePath);
            synchronized (RtcEngine.this) {
                if (filePath.equals(mixPath)) {
                    mixDuration = duration;
                    scheduleFinish();
                }
            }
        });
        return 0;
    }

    public synchronized int stopAudioMixing() {
        events.removeCallbacks(mixingFinished);
        mixPath = null;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    /** Moves within the current play of the track. */
    public synchronized int setAudioMixingPosition(int pos) {
        if (mixPath == null) {
            return ERR_REFUSED;
        }
        long plays = mixDuration > 0 ? played() / mixDuration : 0;
        mixStartPosition = plays * mixDuration + pos;
        mixStartedAt = SystemClock.elapsedRealtime();
        scheduleFinish();
        return 0;
    }

    public synchronized int getAudioMixingCurrentPosition() {
        if (mixPath == null) {
            return 0;
        }
        return (int) (mixDuration > 0 ? played() % mixDuration : played());
    }

    public synchronized int getAudioMixingDuration() {
        return mixPath == null ? 0 : mixDuration;
    }

    private long played() {
        return mixStartPosition + SystemClock.elapsedRealtime() - mixStartedAt;
    }

    private void scheduleFinish() {
        events.removeCallbacks(mixingFinished);
        if (mixCycle > 0 && mixDuration > 0) {
            events.postDelayed(mixingFinished, Math.max(0, (long) mixCycle * mixDuration - played()));
        }
    }

    private void finishMixing() {
        synchronized (this) {
            if (mixPath == null) {
                return;
            }
            mixPath = null;
        }
        handler.onAudioMixingFinished();
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            Log.w(TAG, "no length for " + path, e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
