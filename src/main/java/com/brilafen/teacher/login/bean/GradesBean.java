package com.brilafen.teacher.login.bean;

import java.io.Serializable;

/**
 * One grade of a series. check_option is a flag that the client sets while the teacher picks.
 */
public class GradesBean implements Serializable {

    private int id;
    private String name;
    private boolean check_option;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck_option() {
        return check_option;
    }

    public void setCheck_option(boolean check_option) {
        this.check_option = check_option;
    }
}
