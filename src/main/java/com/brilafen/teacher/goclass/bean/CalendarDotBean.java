package com.brilafen.teacher.goclass.bean;

import java.util.List;

/**
 * A month of day marks plus the lessons of the asked day (GET /v1/schedule/day).
 */
public class CalendarDotBean {

    private List<CalendarBean> calendar;
    private List<SchedulesBean> schedule_datas;

    public List<CalendarBean> getCalendar() {
        return calendar;
    }

    public List<SchedulesBean> getSchedule_datas() {
        return schedule_datas;
    }
}
