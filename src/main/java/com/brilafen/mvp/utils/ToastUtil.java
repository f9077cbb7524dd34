/*
 * Lazy singleton holding the application context and a main-thread Handler; showToast posts to
 * that Handler, so it can be called from any thread.
 */
package com.brilafen.mvp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread, with the application context kept by getInstance.
 */
public class ToastUtil {
    private static ToastUtil sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ToastUtil(Context context) {
        // The application context outlives any activity passed in, so the singleton holds no
        // reference to a screen.
        mContext = context.getApplicationContext();
    }

    public static synchronized ToastUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtil(context);
        }
        return sInstance;
    }

    public static void showToast(final String msg) {
        final ToastUtil util = sInstance;
        // Until getInstance has run once, toasts are dropped without notice.
        if (util == null) {
            return;
        }
        util.mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(util.mContext, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
