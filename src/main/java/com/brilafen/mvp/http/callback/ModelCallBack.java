package com.brilafen.mvp.http.callback;

/**
 * How a model reports one request: the answer, a network failure's text, or the server's refusal.
 */
public interface ModelCallBack<T> {
    void onSuccess(T data);

    void onError(String msg);

    void onApiException(Exception e);
}
