/*
 * Holds a tch_uid and a time_section string. The field declared after the accessors behaves like
 * any other field.
 */
package com.brilafen.teacher.beginclass.entity;

public class RandomTimeEntity {
    private int tch_uid;

    public int getTch_uid() {
        return tch_uid;
    }

    public void setTch_uid(int tch_uid) {
        this.tch_uid = tch_uid;
    }

    public String getTime_section() {
        return time_section;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }

    private String time_section;
}
