/*
 * Wraps a single text content value; the no-argument constructor leaves content null until
 * setContent is called.
 */
package com.brilafen.teacher.mine.entity;

public class InputBookEntity {

    private String content;

    public InputBookEntity(String content) {
        this.content = content;
    }
    public InputBookEntity()
    {

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
