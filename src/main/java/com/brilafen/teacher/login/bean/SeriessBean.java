/*
 * A mutable node between a dance and its grades, mapped from JSON, with setters for every field.
 */
package com.brilafen.teacher.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One series (level) of a dance, with its grades.
 */
public class SeriessBean implements Serializable {

    private int id;
    private String name;
    /**
     * Every grade must be Serializable too, as GradesBean is, or writing the tree into a Parcel
     * fails on this list.
     */
    private List<GradesBean> grades;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GradesBean> getGrades() {
        return grades;
    }

    public void setGrades(List<GradesBean> grades) {
        this.grades = grades;
    }
}
