/*
 * Holds one fixed weekly setting: a week_day integer, a nested TimeEntity, and weekname and
 * timeHour strings, exposed through getters and setters only.
 */
package com.brilafen.teacher.beginclass.entity;

public class FixedSettingEntity {

    /**
     * week_day and weekname are stored separately, and nothing here keeps them in step.
     */
    private int week_day; //整型
    private TimeEntity times;
    private String weekname;
    private String timeHour;
    public String getTimeHour() {
        return timeHour;
    }

    public void setTimeHour(String timeHour) {
        this.timeHour = timeHour;
    }

    public int getWeek_day() {
        return week_day;
    }

    public void setWeek_day(int week_day) {
        this.week_day = week_day;
    }

    public TimeEntity getTimes() {
        return times;
    }

    public void setTimes(TimeEntity times) {
        this.times = times;
    }

    public String getWeekname() {
        return weekname;
    }

    public void setWeekname(String weekname) {
        this.weekname = weekname;
    }
}
