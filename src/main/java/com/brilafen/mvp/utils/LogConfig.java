/*
 * Wraps android.util.Log behind a constant debug switch: d and e pass tag and message to Log.d and
 * Log.e only while debug is true, and net routes debug output under the fixed tag hcnettag so
 * network traffic can be filtered in one place.
 */
package com.brilafen.mvp.utils;

import android.util.Log;

public class LogConfig {

    private static final boolean debug = true;
    private static final String NET_TAG = "hcnettag";

    public static void net(String msg) {
        d(NET_TAG,msg);
    }

    /**
     * A null msg throws NullPointerException at the length check, before Log is reached.
     */
    public static void d(String tag, String msg) {
        if (debug) {
            if (msg.length() > Integer.MAX_VALUE) {
                Log.d(tag, msg.substring(0, Integer.MAX_VALUE));
            } else {
                Log.d(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            if (msg.length() > Integer.MAX_VALUE) {
                Log.e(tag, msg.substring(0, Integer.MAX_VALUE));
            } else {
                Log.e(tag, msg);
            }
        }
    }

}
