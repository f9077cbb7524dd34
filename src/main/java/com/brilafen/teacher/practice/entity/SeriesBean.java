package com.brilafen.teacher.practice.entity;

/**
 * Series or grade of a StudentTypeEntity.
 */
public class SeriesBean {

    private String name;

    public String getName() {
        return name;
    }
}
