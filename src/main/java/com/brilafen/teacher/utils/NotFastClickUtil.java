/*
 * Throttles clicks app-wide using one static timestamp: a call returns true only if more than 500
 * ms have passed since the last accepted call.
 */
package com.brilafen.teacher.utils;

/**
 * 控制点击速度
 */

public class NotFastClickUtil {

    private static long lastClickTime = 0;
    private static int spaceTime = 500;

    public static boolean notFastClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > spaceTime) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

}
