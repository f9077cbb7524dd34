/*
 * A JSON-mapped carrier that exposes one banner's image address through a getter.
 */
package com.brilafen.teacher.home.bean;

/**
 * 首页轮播图 (GET /v1/op/banners).
 */
public class BannerBean {

    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
