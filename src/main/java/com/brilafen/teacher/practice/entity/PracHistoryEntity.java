/*
 * Holds one practice history record, with one private field per key of the sample above plus a
 * getter and setter for each. Field names keep the keys' underscores, so getters read as
 * getCourse_name and the like. The class holds no logic, and every value is exactly what was last
 * set.
 */
package com.brilafen.teacher.practice.entity;

public class PracHistoryEntity {


    /**
     * id : 2
     * iclass_id : 16
     * tch_uid : 11
     * course_name : 拉丁舞
     * stu_score : 5
     * tch_score : 2
     * tch_university :
     * tch_total_teach_times : 10
     * start_time : 1537410277
     * status : 1
     * tch_avg_score : 2
     */

    private int id;
    private int iclass_id;
    private int tch_uid;
    private String course_name;
    /**
     * The sample shows whole scores (stu_score 5, tch_score 2), but the field is a float, so a
     * fractional score such as 4.5 is kept as is.
     */
    private float stu_score;
    private float tch_score;
    /**
     * tch_avatar and tch_name do not appear in the sample, so they stay null until something sets
     * them.
     */
    private String tch_avatar;
    private String tch_name;
    private String tch_university;
    private int tch_total_teach_times;
    /**
     * Held as an int, which reaches at most 2147483647. The sample value 1537410277 fits within
     * that range.
     */
    private int start_time;
    private int status;
    /**
     * A float like the two per-record scores, so averages with fractions are kept; the sample
     * shows 2.
     */
    private float tch_avg_score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIclass_id() {
        return iclass_id;
    }

    public void setIclass_id(int iclass_id) {
        this.iclass_id = iclass_id;
    }

    public int getTch_uid() {
        return tch_uid;
    }

    public void setTch_uid(int tch_uid) {
        this.tch_uid = tch_uid;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public float getStu_score() {
        return stu_score;
    }

    public void setStu_score(float stu_score) {
        this.stu_score = stu_score;
    }

    public float getTch_score() {
        return tch_score;
    }

    public void setTch_score(float tch_score) {
        this.tch_score = tch_score;
    }

    public String getTch_avatar() {
        return tch_avatar;
    }

    public void setTch_avatar(String tch_avatar) {
        this.tch_avatar = tch_avatar;
    }

    public String getTch_name() {
        return tch_name;
    }

    public void setTch_name(String tch_name) {
        this.tch_name = tch_name;
    }

    public String getTch_university() {
        return tch_university;
    }

    public void setTch_university(String tch_university) {
        this.tch_university = tch_university;
    }

    public int getTch_total_teach_times() {
        return tch_total_teach_times;
    }

    public void setTch_total_teach_times(int tch_total_teach_times) {
        this.tch_total_teach_times = tch_total_teach_times;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getTch_avg_score() {
        return tch_avg_score;
    }

    public void setTch_avg_score(float tch_avg_score) {
        this.tch_avg_score = tch_avg_score;
    }
}
