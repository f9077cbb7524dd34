package com.brilafen.mvp.http.error;

/**
 * A refused request: the HTTP status as code, the error body as message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
