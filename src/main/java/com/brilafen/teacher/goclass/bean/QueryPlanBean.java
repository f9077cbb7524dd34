/*
 * Carries a teacher uid and a time_section string holding two comma-separated numbers, with a
 * plain getter and setter for each field.
 */
package com.brilafen.teacher.goclass.bean;

/**
 * 课表查询
 */

public class QueryPlanBean {

    /**
     * tch_uid : 8001
     * time_section : 1507305611,1507305612
     */

    private int tch_uid;
    private String time_section;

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
