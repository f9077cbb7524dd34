package com.brilafen.teacher.practice.entity;

/**
 * A written report (GET /v1/report). pictures_comment arrives as JSON text, an array of CommonEntity.
 */
public class StudentDetailEntity {

    private String pictures_comment;
    // Unix seconds
    private int start_time;
    private String course_name;

    public String getPictures_comment() {
        return pictures_comment;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getCourse_name() {
        return course_name;
    }
}
