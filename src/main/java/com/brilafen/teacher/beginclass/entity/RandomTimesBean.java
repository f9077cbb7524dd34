package com.brilafen.teacher.beginclass.entity;

/**
 * One free time range of a RandomListEntity, "HH:mm".
 */
public class RandomTimesBean {

    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
