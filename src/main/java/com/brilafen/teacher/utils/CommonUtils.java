package com.brilafen.teacher.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.brilafen.teacher.HCApplicaion;

/**
 * Resource lookups through the application context, so they also work where no Activity is at
 * hand (field initializers, adapters, dialogs), and short display forms of names.
 */
public class CommonUtils {

    private static Context getContext() {
        return HCApplicaion.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Shortens a name to at most maxWidth display columns, where a Chinese (non-ASCII) character
     * takes two columns and an ASCII character one; a cut name ends in "...". For example
     * string2Short("欧阳娜娜娜", 9) is "欧阳娜娜..." and a null name gives "".
     */
    public static String string2Short(String s, int maxWidth) {
        if (s == null) {
            return "";
        }
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            width += s.charAt(i) < 0x80 ? 1 : 2;
            if (width > maxWidth) {
                return s.substring(0, i) + "...";
            }
        }
        return s;
    }
}
