package com.brilafen.teacher.login.bean;

import java.io.Serializable;

/**
 * One basic skill of a BaseBean.
 */
public class CategorysBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
