package com.brilafen.teacher.practice.entity;

/**
 * One assessment item, read from and written into criteria_access as JSON.
 * value: 0 unanswered, 1 优, 2 良, 3 合格, 4 不合格.
 */
public class CommonCheckEntity {

    private String item;
    private int value;

    public String getItem() {
        return item;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
