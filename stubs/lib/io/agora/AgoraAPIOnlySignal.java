// Stand-in for the Agora signalling SDK's client (io.agora.AgoraAPIOnlySignal, no registry serves
// it). The signalling service is not rebuilt: this client keeps its own login and channel state
// and answers each call with the callbacks the service gives the caller (login, channel joined or
// left, message sent), on its own thread, never the main thread. Answers that come before
// callbackSet wait for it. Messages reach no one; other people's messages come from the service
// alone, to the callback that callbackGet returns. The calls it takes are written to the log
// (tag AgoraAPIOnlySignal).
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AgoraAPIOnlySignal implements IAgoraAPI {
    private static final String TAG = "AgoraAPIOnlySignal";
    private static final int ECODE_LOGOUT_BY_USER = 0;
    private static final int ECODE_REFUSED = 1; // not logged in, or not in that channel
    private static AgoraAPIOnlySignal sInstance;

    private interface Answer {
        void give(ICallBack callback);
    }

    private final List<Answer> waiting = new ArrayList<>();
    private final Set<String> channels = new HashSet<>();
    private HandlerThread thread;
    private Handler events;
    private ICallBack callback;
    private String account;
    private int connections;

    private AgoraAPIOnlySignal() {
    }

    /** One client per process, whatever the app id. */
    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        if (sInstance == null) {
            sInstance = new AgoraAPIOnlySignal();
        }
        return sInstance;
    }

    public synchronized void login2(String appId, String account, String token, final int uid,
                                    String deviceId, int retryTimeSec, int retryCount) {
        Log.d(TAG, "login " + account);
        this.account = account;
        channels.clear();
        final int fd = ++connections;
        answer(cb -> cb.onLoginSuccess(uid, fd));
    }

    public synchronized void logout() {
        if (account == null) {
            return;
        }
        Log.d(TAG, "logout " + account);
        account = null;
        channels.clear();
        answer(cb -> cb.onLogout(ECODE_LOGOUT_BY_USER));
    }

    public synchronized void channelJoin(final String channel) {
        if (account == null) {
            answer(cb -> cb.onChannelJoinFailed(channel, ECODE_REFUSED));
            return;
        }
        Log.d(TAG, "join " + channel);
        channels.add(channel);
        answer(cb -> cb.onChannelJoined(channel));
    }

    public synchronized void channelLeave(final String channel) {
        if (channels.remove(channel)) {
            Log.d(TAG, "leave " + channel);
            answer(cb -> cb.onChannelLeaved(channel, 0));
        }
    }

    public synchronized void messageInstantSend(String peer, int uid, String msg, final String msgId) {
        Log.d(TAG, "to " + peer + ": " + msg);
        sent(account != null, msgId);
    }

    public synchronized void messageChannelSend(String channel, String msg, final String msgId) {
        Log.d(TAG, "to channel " + channel + ": " + msg);
        sent(channels.contains(channel), msgId);
    }

    public synchronized void callbackSet(ICallBack callback) {
        this.callback = callback;
        if (callback != null) {
            for (Answer a : waiting) {
                answer(a);
            }
            waiting.clear();
        }
    }

    public synchronized ICallBack callbackGet() {
        return callback;
    }

    private void sent(boolean delivered, final String msgId) {
        if (delivered) {
            answer(cb -> cb.onMessageSendSuccess(msgId));
        } else {
            answer(cb -> cb.onMessageSendError(msgId, ECODE_REFUSED));
        }
    }

    private synchronized void answer(final Answer a) {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("AgoraAPIOnlySignal-events");
            thread.start();
            events = new Handler(thread.getLooper());
        }
        events.post(() -> {
            ICallBack cb;
            synchronized (AgoraAPIOnlySignal.this) {
                cb = callback;
                if (cb == null) {
                    waiting.add(a);
                    return;
                }
            }
            a.give(cb);
        });
    }
}
