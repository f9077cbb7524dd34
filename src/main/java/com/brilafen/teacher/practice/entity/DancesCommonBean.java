package com.brilafen.teacher.practice.entity;

/**
 * One dance or skill item of a StudentTypeEntity.
 */
public class DancesCommonBean {

    private String name;

    public String getName() {
        return name;
    }
}
