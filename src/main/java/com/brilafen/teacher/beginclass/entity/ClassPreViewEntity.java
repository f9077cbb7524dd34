package com.brilafen.teacher.beginclass.entity;

/**
 * 预览 of a fixed course plan (POST /v1/tch_course_plan/preview, GET /v1/tch_course_plan/{id}).
 * time_section arrives as JSON text, an array of FixedSettingEntity.
 */
public class ClassPreViewEntity {

    // JSON text
    private String time_section;
    private CourseDatasBean course_data;
    private TeacherDataBean teacher_data;
    // Unix seconds
    private int start_time;
    // Unix seconds
    private int end_time;

    public String getTime_section() {
        return time_section;
    }

    public CourseDatasBean getCourse_data() {
        return course_data;
    }

    public TeacherDataBean getTeacher_data() {
        return teacher_data;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }
}
