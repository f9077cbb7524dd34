/*
 * Stand-in for CalendarView 3.4 (com.haibin.calendarview.CalendarLayout): the vertical container of
 * the CalendarView and the content below it (no folding). Written from this app's callers.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
