package com.brilafen.teacher.home.bean;

/**
 * One student of an UndoScheduleBean. report "1" means the report is written.
 */
public class StateInfoBean {

    private String report;

    public String getReport() {
        return report;
    }
}
