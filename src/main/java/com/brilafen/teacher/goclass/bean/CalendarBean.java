package com.brilafen.teacher.goclass.bean;

/**
 * One day of the month: flag 1 marks a day with lessons.
 */
public class CalendarBean {

    // Unix seconds inside that day
    private int time;
    private int flag;

    public int getTime() {
        return time;
    }

    public int getFlag() {
        return flag;
    }
}
