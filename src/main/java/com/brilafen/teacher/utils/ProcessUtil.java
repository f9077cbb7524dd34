/*
 * Checks whether a process id belongs to the process named exactly after the package. A secondary
 * process such as "com.brilafen.teacher:push" therefore does not match.
 */
package com.brilafen.teacher.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtil {
    private static final String PKG_NAME = "com.brilafen.teacher";

    public static boolean isCurrentProcess(Context context, int pid) {
        return PKG_NAME.equals(getAppNameByPID(context, pid));
    }

    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : mActivityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        // Returned when no running process has this pid, which makes isCurrentProcess return
        // false.
        return "";
    }
}
