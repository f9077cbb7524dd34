package com.brilafen.teacher.practice.entity;

import java.io.Serializable;

/**
 * The report on one student of a class (GET /v1/class/reports). Serializable: ContentFragment gets it
 * in its arguments. pictures_comment, criteria_access and criteria_access_before arrive as JSON text.
 * status 1 to write, 2 written.
 */
public class PracticeStudentEntity implements Serializable {

    // report id
    private int id;
    private int stu_id;
    private String stu_name;
    private int status;
    // JSON text, array of CommonEntity
    private String pictures_comment;
    private String ending_comment;
    // JSON text, array of CommonCheckEntity
    private String criteria_access;
    // JSON text, array of CommonCheckEntity
    private String criteria_access_before;
    private String course_name;
    // Unix seconds
    private int start_time;

    public int getId() {
        return id;
    }

    public int getStu_id() {
        return stu_id;
    }

    public String getStu_name() {
        return stu_name;
    }

    public int getStatus() {
        return status;
    }

    public String getPictures_comment() {
        return pictures_comment;
    }

    public String getEnding_comment() {
        return ending_comment;
    }

    public String getCriteria_access() {
        return criteria_access;
    }

    public String getCriteria_access_before() {
        return criteria_access_before;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getStart_time() {
        return start_time;
    }
}
