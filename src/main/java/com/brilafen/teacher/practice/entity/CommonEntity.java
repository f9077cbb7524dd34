package com.brilafen.teacher.practice.entity;

/**
 * One action comment of a report, written into pictures_comment as JSON.
 */
public class CommonEntity {

    private String c;
    private String content;
    private String pic;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
