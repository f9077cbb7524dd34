package com.brilafen.teacher.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One basic skill group of the ability tree. Serializable so that AbilityTreeBean can put the list
 * into a Parcel with writeList.
 */
public class BaseBean implements Serializable {

    private String name;
    private List<CategorysBean> categorys;

    public String getName() {
        return name;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }
}
