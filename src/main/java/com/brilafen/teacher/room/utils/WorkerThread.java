package com.brilafen.teacher.room.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.brilafen.mvp.utils.LogConfig;
import com.brilafen.teacher.room.entity.EngineConfig;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The thread that owns the RTC engine of a live room. It creates the engine with video on its own
 * Looper, runs the channel and preview calls there in the order they were made, and hands the
 * engine's events to every registered AGEventHandler on the thread the engine gives them on; the
 * room moves its view changes to the main thread itself. exit() leaves the looper and destroys the
 * engine.
 */
public class WorkerThread extends Thread {
    private static final String TAG = "WorkerThread";

    private final Context mContext;
    private final String mAppId;
    private final EngineConfig mEngineConfig = new EngineConfig();
    private final EngineEventHandler mEngineEventHandler = new EngineEventHandler();
    private Handler mWorkerHandler;
    private RtcEngine mRtcEngine;
    private RuntimeException mCreateError;
    private boolean mReady;

    public WorkerThread(Context context, String appId, int uid) {
        super(TAG);
        mContext = context.getApplicationContext();
        mAppId = appId;
        mEngineConfig.mUid = uid;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            mWorkerHandler = new Handler();
            try {
                mRtcEngine = RtcEngine.create(mContext, mAppId, mEngineEventHandler);
                mRtcEngine.enableVideo();
            } catch (Exception e) {
                LogConfig.e(TAG, "RTC engine not created: " + e);
                mCreateError = new IllegalStateException("RTC engine not created", e);
            }
            mReady = true;
            notifyAll();
        }
        if (mCreateError == null) {
            Looper.loop();
            RtcEngine.destroy();
        }
    }

    /**
     * Blocks until run() has created the engine; throws when the engine could not be created.
     */
    public synchronized void waitForReady() {
        while (!mReady) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (mCreateError != null) {
            throw mCreateError;
        }
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public EngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    /**
     * Runs the task on this thread: at once when called here, else queued behind earlier calls.
     */
    private void runOnWorker(Runnable task) {
        if (Thread.currentThread() == this) {
            task.run();
        } else if (mWorkerHandler != null) {
            mWorkerHandler.post(task);
        }
    }

    public void joinChannel(final String token, final String channel, final String info, final int uid) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                mRtcEngine.joinChannel(token, channel, info, uid);
                mEngineConfig.mChannel = channel;
                mEngineConfig.mUid = uid;
            }
        });
    }

    public void leaveChannel(final String channel) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (mRtcEngine != null) {
                    mRtcEngine.leaveChannel();
                }
                mEngineConfig.reset();
            }
        });
    }

    /**
     * start: show the local camera in view for uid; otherwise stop the preview (view unused).
     */
    public void preview(final boolean start, final SurfaceView view, final int uid) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    mRtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                    mRtcEngine.startPreview();
                } else if (mRtcEngine != null) {
                    mRtcEngine.stopPreview();
                }
            }
        });
    }

    /**
     * Ends the thread after the calls already queued; the engine is destroyed on the way out.
     */
    public void exit() {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
        });
    }

    /**
     * Receives the engine's events on the SDK's thread and passes each, on that thread, to the
     * AGEventHandlers registered at that moment.
     */
    public static class EngineEventHandler extends IRtcEngineEventHandler {
        private final CopyOnWriteArraySet<AGEventHandler> mHandlers = new CopyOnWriteArraySet<>();

        public void addEventHandler(AGEventHandler handler) {
            mHandlers.add(handler);
        }

        public void removeEventHandler(AGEventHandler handler) {
            mHandlers.remove(handler);
        }

        private interface Event {
            void deliver(AGEventHandler handler);
        }

        private void dispatch(Event event) {
            for (AGEventHandler handler : mHandlers) {
                event.deliver(handler);
            }
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onJoinChannelSuccess(channel, uid, elapsed);
                }
            });
        }

        @Override
        public void onLeaveChannel(final RtcStats stats) {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onLeaveChannel(stats);
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onUserJoined(uid, elapsed);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onUserOffline(uid, reason);
                }
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, final int elapsed) {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                }
            });
        }

        @Override
        public void onAudioMixingFinished() {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onAudioMixingFinished();
                }
            });
        }

        @Override
        public void onConnectionLost() {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onConnectionLost();
                }
            });
        }

        @Override
        public void onConnectionInterrupted() {
            dispatch(new Event() {
                @Override
                public void deliver(AGEventHandler handler) {
                    handler.onConnectionInterrupted();
                }
            });
        }
    }
}
