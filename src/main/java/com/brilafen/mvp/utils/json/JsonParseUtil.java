/*
 * Converts between JSON text and Java objects or lists through one shared Gson instance. Every
 * method swallows Gson failures, printing the stack trace, so callers must check the result
 * instead of catching. Empty or null input to the readers returns null, and null input to the
 * writers returns null. getErrorMsg builds on fromJsonObject to pull a message out of an error
 * body.
 */
package com.brilafen.mvp.utils.json;

import android.text.TextUtils;

import com.brilafen.mvp.http.error.ExceptionEntity;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.List;

public class JsonParseUtil {
    private static Gson mGson = new Gson();

    /**
     * Malformed JSON or a type mismatch also ends in null, so null cannot tell "no input" from
     * "bad input".
     */
    public static <T> T fromJsonObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        try {
            t = mGson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * A Gson failure returns an empty string, while a null argument returns null.
     */
    public static <T> String toJsonObject(T t) {
        if (t == null) {
            return null;
        }
        String ret = "";
        try {
            ret = mGson.toJson(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<T> list = null;
        StringReader strReader = new StringReader(json);
        // Gson reads the whole array against a type built from List and cls, so each element
        // becomes a cls instance rather than a generic map.
        ParameterizedTypeImpl helper = new ParameterizedTypeImpl(List.class, new Class[]{cls});
        try {
            list = mGson.fromJson(strReader, helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> String toJsonArray(List<T> t) {
        if (t == null) {
            return null;
        }
        String ret = "";
        try {
            ret = mGson.toJson(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the parsed error's message when the body parses as ExceptionEntity, which may itself
     * be null; for empty or unparseable text the original string comes back unchanged, so
     * plain-text errors pass straight through.
     */
    public static String getErrorMsg(String strMsg) {
        ExceptionEntity error = fromJsonObject(strMsg,ExceptionEntity.class);
        if (error != null) {
             return error.getMessage();
        } else {
            return strMsg;
        }
    }
}
