/*
 * Gson-filled holder whose snake_case fields match the JSON keys; it has only getters, so its
 * values come only from parsing.
 */
package com.brilafen.teacher.beginclass.entity;

/**
 * The teacher shown in a course preview.
 */
public class TeacherDataBean {

    private String name;
    private String university;
    private int total_teach_hours;
    private String self_introduction;
    private String avatar;
    /**
     * A float, so a fractional rating such as 4.5 keeps its decimal part.
     */
    private float score;

    public String getName() {
        return name;
    }

    public String getUniversity() {
        return university;
    }

    public int getTotal_teach_hours() {
        return total_teach_hours;
    }

    public String getSelf_introduction() {
        return self_introduction;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getScore() {
        return score;
    }
}
