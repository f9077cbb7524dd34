/*
 * Plain data holder with an id, a name, a description, a sug_year string, a cover image, planned
 * hours, and target, item and task text. It has only getters and setters and, unlike
 * CourseDatasBean, does not implement Parcelable, so it cannot be put into an Intent or Bundle as
 * a Parcelable.
 */
package com.brilafen.teacher.beginclass.entity;

public class CategoryDatasBean {

    private int id;
    private String name;
    private String desc;
    private String sug_year;//推荐年龄
    private String cover_img;
    /**
     * plan_hours is an int, while every other field except id is a String.
     */
    private int plan_hours;//课时

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSug_year() {
        return sug_year;
    }

    public void setSug_year(String sug_year) {
        this.sug_year = sug_year;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getPlan_hours() {
        return plan_hours;
    }

    public void setPlan_hours(int plan_hours) {
        this.plan_hours = plan_hours;
    }


    public String getCourse_target() {
        return course_target;
    }

    public void setCourse_target(String course_target) {
        this.course_target = course_target;
    }

    public String getCourse_item() {
        return course_item;
    }

    public void setCourse_item(String course_item) {
        this.course_item = course_item;
    }

    /**
     * These three fields are declared after their accessors. Java allows this, and declaration
     * order has no effect because nothing here writes the class to a Parcel by hand.
     */
    private String course_target;
    private String course_item;
    private String course_task;

    public String getCourse_task() {
        return course_task;
    }

    public void setCourse_task(String course_task) {
        this.course_task = course_task;
    }

}
