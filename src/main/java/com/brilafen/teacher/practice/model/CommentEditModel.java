package com.brilafen.teacher.practice.model;

import android.graphics.Bitmap;

/**
 * One frame comment of the action comment screen: the drawn frame, its text and time.
 */
public class CommentEditModel {

    private Bitmap editBitmap;
    private String content;
    private String time;

    public Bitmap getEditBitmap() {
        return editBitmap;
    }

    public void setEditBitmap(Bitmap editBitmap) {
        this.editBitmap = editBitmap;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
