// Stand-in for the analytics SDK behind com.zalvanix.analytics.Analytics (no registry serves it).
// A plain stand-in: it accepts the calls the app makes and reports nothing anywhere.
package com.zalvanix.analytics;

import android.content.Context;

public final class Analytics {

    private Analytics() {
    }

    public static void enableLog(boolean enable) {
    }

    public static void init(Context context, String appKey, String channel) {
    }

    public static void catchException(boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
