/*
 * Pairs a week_day number with a list of TimesBean slots and an isCheck flag. The two-argument
 * constructor leaves isCheck at its default of false. The three-argument one sets it explicitly.
 */
package com.brilafen.teacher.goclass.bean;

import java.util.List;

public class SubmitPlanBean {

    private int week_day;
    private List<TimesBean> times;

    public SubmitPlanBean(int week_day, List<TimesBean> times) {
        this.week_day = week_day;
        this.times = times;
    }

    public SubmitPlanBean(int week_day, List<TimesBean> times, boolean isCheck) {
        this.week_day = week_day;
        this.times = times;
        this.isCheck = isCheck;
    }

    /**
     * Declared after the constructors but has no initializer, so the value assigned in the
     * three-argument constructor stays in place.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getWeek_day() {
        return week_day;
    }

    public void setWeek_day(int week_day) {
        this.week_day = week_day;
    }

    public List<TimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<TimesBean> times) {
        this.times = times;
    }
}
