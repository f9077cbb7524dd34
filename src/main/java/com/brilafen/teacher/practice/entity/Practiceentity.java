package com.brilafen.teacher.practice.entity;

/**
 * A class in the report list (GET /v1/reports). stus_info arrives as JSON text, an array of
 * StudentDataBean. status 1..4; 4 shows the achievement marks.
 */
public class Practiceentity {

    private int id;
    private String course_name;
    // Unix seconds
    private int start_time;
    private int status;
    // JSON text
    private String stus_info;

    public int getId() {
        return id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStus_info() {
        return stus_info;
    }
}
