package com.brilafen.teacher.practice.entity;

/**
 * A student's profile (GET /v1/student). dance_grades (an array of StudentTypeEntity) and
 * dance_base_skill (one StudentTypeEntity) arrive as JSON text.
 */
public class PersonDataEntity {

    private int uid;
    private String name;
    // 1 男, else 女
    private int sex;
    // Unix seconds
    private int birthday;
    private int dance_age;
    // JSON text
    private String dance_grades;
    // JSON text
    private String dance_base_skill;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public int getDance_age() {
        return dance_age;
    }

    public String getDance_grades() {
        return dance_grades;
    }

    public String getDance_base_skill() {
        return dance_base_skill;
    }
}
