/*
 * Gson-filled entity with grade_name and its category_datas list, its fields named as the JSON
 * keys.
 */
package com.brilafen.teacher.beginclass.entity;

import java.util.List;

/**
 * A dance with its levels (GET /v1/course/base_ability).
 */
public class FixedSelectEntity {

    private String grade_name;
    private List<CategoryDatasBean> category_datas;

    public String getGrade_name() {
        return grade_name;
    }

    public List<CategoryDatasBean> getCategory_datas() {
        return category_datas;
    }
}
