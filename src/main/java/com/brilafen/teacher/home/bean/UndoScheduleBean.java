package com.brilafen.teacher.home.bean;

/**
 * A lesson whose reports are still to be written (GET /v1/reports/undo). stus_info arrives as JSON
 * text, an array of StateInfoBean, and is parsed with JsonParseUtil.fromJsonArray.
 */
public class UndoScheduleBean {

    // report id
    private int id;
    // Unix seconds
    private int start_time;
    private String course_name;
    // JSON text
    private String stus_info;

    public int getId() {
        return id;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getStus_info() {
        return stus_info;
    }
}
