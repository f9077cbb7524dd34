package com.brilafen.teacher.login.bean;

/**
 * Answer of POST /v1/session: the session token and the teacher.
 */
public class RespLoginEntity {

    private String token;
    private UserEntity user;

    public String getToken() {
        return token;
    }

    public UserEntity getUser() {
        return user;
    }
}
