/*
 * Holds a single integer, forbid, with its getter and setter.
 */
package com.brilafen.teacher.goclass.bean;

public class DelScheduleBean {

    /**
     * forbid : 1
     */

    private int forbid;

    public int getForbid() {
        return forbid;
    }

    public void setForbid(int forbid) {
        this.forbid = forbid;
    }
}
