/*
 * Carries a change_day value, a teacher uid and a time_section string. As the sample shows,
 * time_section holds two comma-separated numbers in one string rather than two int fields, so
 * callers must join and split them themselves.
 */
package com.brilafen.teacher.goclass.bean;

/**
 * 按天和教师ID查新
 */

public class PlanByDayBean{

    /**
     * change_day : 1
     * tch_uid : 8001
     * time_section : 1507305612,1507305613
     */

    private int change_day;
    private int tch_uid;
    private String time_section;

    public int getChange_day() {
        return change_day;
    }

    public void setChange_day(int change_day) {
        this.change_day = change_day;
    }

    public int getTch_uid() {
        return tch_uid;
    }

    public void setTch_uid(int tch_uid) {
        this.tch_uid = tch_uid;
    }

    public String getTime_section() {
        return time_section;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }
}
