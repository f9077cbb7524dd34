/*
 * Holds a schedule id, an int start_time and a schedule_plan text. Its natural ordering puts later
 * start times first, so sorting a list of these yields newest-first. TPRvAdapter displays these
 * fields.
 */
package com.brilafen.teacher.goclass.bean;

import android.support.annotation.NonNull;

/**
 * 舞蹈课
 */

public class TeachPlanBean implements Comparable<TeachPlanBean> {

    /**
     * tch_schedule_id : 3788
     * start_time : 1506503450
     * schedule_plan :
     */

    private int tch_schedule_id;
    private int start_time;
    private String schedule_plan;

    public int getTch_schedule_id() {
        return tch_schedule_id;
    }

    public void setTch_schedule_id(int tch_schedule_id) {
        this.tch_schedule_id = tch_schedule_id;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public String getSchedule_plan() {
        return schedule_plan;
    }

    public void setSchedule_plan(String schedule_plan) {
        this.schedule_plan = schedule_plan;
    }

    //降序
    @Override
    public int compareTo(@NonNull TeachPlanBean o) {
        // This subtracts this start_time from the other's. With this at 200 and o at 100, the
        // result is -100, so this sorts ahead of o. Equal start times give 0 and keep the same
        // relative position under a stable sort.
        return o.getStart_time() - this.start_time;
    }
}
