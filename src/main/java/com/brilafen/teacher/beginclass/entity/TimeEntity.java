package com.brilafen.teacher.beginclass.entity;

/**
 * Start and end of a fixed course lesson, "HH:mm".
 */
public class TimeEntity {

    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
