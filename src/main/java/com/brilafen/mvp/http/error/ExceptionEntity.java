package com.brilafen.mvp.http.error;

/**
 * The server's error body: {"message": "..."}.
 */
public class ExceptionEntity {
    private String message;

    public String getMessage() {
        return message;
    }
}
