/*
 * Holds only the guide page address, mapped from JSON and read through getUrl.
 */
package com.brilafen.teacher.mine.entity;

/**
 * 投屏引导页的地址 (GET /v1/op/install-guideline).
 */
public class ScreenBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
