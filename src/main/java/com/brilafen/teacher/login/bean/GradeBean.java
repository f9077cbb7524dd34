package com.brilafen.teacher.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One dance of the ability tree, with its series. Serializable so that AbilityTreeBean can put the
 * list into a Parcel with writeList.
 */
public class GradeBean implements Serializable {

    private String name;
    private List<SeriessBean> seriess;

    public String getName() {
        return name;
    }

    public List<SeriessBean> getSeriess() {
        return seriess;
    }
}
