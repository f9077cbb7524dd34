/*
 * Status codes compared against API responses: 200 means success, and two other values flag
 * specific business errors.
 */
package com.brilafen.mvp.http.error;

/**
 * 请求返回状态码统一标准
 */

public class ApiErrorConsts {

    public static final int HTTP_OK = 200;

    public static final int API_CHANGE_TEACHER_LIMIT = 603;

    public static final int API_APPOINTMENT_COURSE_ERROR = 631;

}
