package com.brilafen.teacher.beginclass.entity;

import java.util.List;

/**
 * One weekday of the free hours, parsed from RandomTimeEntity.time_section (JSON text).
 * week_day: 0 Sunday ... 6 Saturday.
 */
public class RandomListEntity {

    private int week_day;
    private List<RandomTimesBean> times;

    public int getWeek_day() {
        return week_day;
    }

    public List<RandomTimesBean> getTimes() {
        return times;
    }
}
