/*
 * Holds one start and end time pair as strings, plus a toggleBg flag. isAllow reports whether the
 * pair is a valid range, rejecting an empty value before passing both strings to
 * CalendarUtil.isAllow.
 */
package com.brilafen.teacher.goclass.bean;

import android.text.TextUtils;

import com.brilafen.teacher.utils.CalendarUtil;

/**
 * 选课时间
 */

public class TimesBean{

    /**
     * end_time : 15:00
     * start_time : 18:00
     */

    private String end_time;
    private String start_time;
    private boolean toggleBg;

    public boolean isToggleBg() {
        return toggleBg;
    }

    public void setToggleBg(boolean toggleBg) {
        this.toggleBg = toggleBg;
    }

    public TimesBean() {
    }

    /**
     * The first argument is end_time and the second is start_time, so callers must pass the end
     * before the start.
     */
    public TimesBean(String end_time, String start_time) {
        this.end_time = end_time;
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    //判断是否是合法时间
    public boolean isAllow() {
        // A null or empty value on either side returns false straight away, so
        // CalendarUtil.isAllow only receives two non-empty strings, in start-then-end order.
        if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time)) {
            return false;
        }
        return CalendarUtil.isAllow(start_time, end_time);

    }

}
