package com.brilafen.teacher.utils;

/**
 * The SimpleDateFormat patterns used by DateFormatUtils. The month sits at indexes 5-6 of the
 * date patterns and the date-time pattern ends in "HH:mm", which getMonth and getHour rely on.
 */
public enum DateStyle {
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD("yyyy-MM-dd"),
    HH_MM("HH:mm");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
