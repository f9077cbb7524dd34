package com.brilafen.teacher.utils.videoutils;

import android.content.Context;

/**
 * Size conversions for views laid out in code.
 */
public class UIUtil {

    /**
     * dp to whole pixels, rounded to the nearest.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
