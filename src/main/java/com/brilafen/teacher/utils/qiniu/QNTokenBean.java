/*
 * Carries one token string, read through getToken; nothing here sets it.
 */
package com.brilafen.teacher.utils.qiniu;

/**
 * 七牛上传凭证 (GET /v1/upload/image/token).
 */
public class QNTokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
