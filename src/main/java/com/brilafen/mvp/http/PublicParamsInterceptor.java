/*
 * Adds fixed key/value pairs to outgoing requests. queryParams are appended to the URL of every
 * request, while params are merged into the body only when it is a FormBody. Both maps are filled
 * through Builder, which hands out the one instance it created, and LinkedHashMap keeps insertion
 * order. Requests with any other body, or none, get only the query params.
 */
package com.brilafen.mvp.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the public params to every request: the query params to its URL, the params to its form
 * body when it sends one.
 */
public class PublicParamsInterceptor implements Interceptor {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> queryParams = new LinkedHashMap<>();

    private PublicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        if (!queryParams.isEmpty()) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                // addQueryParameter appends, so a key already in the URL ends up twice rather than
                // replaced.
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(url.build());
        }

        if (!params.isEmpty() && request.body() instanceof FormBody) {
            FormBody old = (FormBody) request.body();
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < old.size(); i++) {
                // Existing fields are copied still encoded so they are not encoded twice; the
                // public params then go through add(), which encodes them.
                form.addEncoded(old.encodedName(i), old.encodedValue(i));
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            // Keeps the request's own method while swapping in the merged body.
            builder.method(request.method(), form.build());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final PublicParamsInterceptor interceptor = new PublicParamsInterceptor();

        public Builder addParam(String key, String value) {
            interceptor.params.put(key, value);
            return this;
        }

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParams.put(key, value);
            return this;
        }

        /**
         * Returns the same object on every call, so an addParam after build still changes it.
         */
        public PublicParamsInterceptor build() {
            return interceptor;
        }
    }
}
