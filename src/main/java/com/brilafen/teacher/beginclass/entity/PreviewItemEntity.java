package com.brilafen.teacher.beginclass.entity;

import java.util.List;

/**
 * Course test of a course, parsed from CourseDatasBean.course_test (JSON text).
 */
public class PreviewItemEntity {

    private String desc;
    private List<String> test;
    private List<String> grade;

    public String getDesc() {
        return desc;
    }

    public List<String> getTest() {
        return test;
    }

    public List<String> getGrade() {
        return grade;
    }
}
