/*
 * Wraps one message string; the field is package-private, not private.
 */
package com.brilafen.teacher.login.bean;

public class RespMsgEntity {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
