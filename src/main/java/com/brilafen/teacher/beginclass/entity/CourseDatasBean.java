/*
 * Carries course details and implements Parcelable, so it can be nested inside BeginClassEntity's
 * parcel or passed on its own. The details are descriptive strings, a type code, class and planned
 * hours, a duration and a banner image. writeToParcel and the Parcel constructor walk the eleven
 * fields in one fixed order, and CREATOR rebuilds an instance from that order.
 */
package com.brilafen.teacher.beginclass.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseDatasBean implements Parcelable {

    private int id;
    private String course_desc;
    private String course_target;
    private String course_item;
    private String course_test;
    private String sug_year;
    private int type;
    /**
     * class_hours is a String while plan_hours is an int, so the parcel methods use writeString
     * for one and writeInt for the other. Changing either type means changing both parcel methods.
     */
    private String class_hours;
    private int plan_hours;
    private int duration;
    /**
     * banner_img is declared and accessed first but is the last field written and read. Only the
     * parcel order matters for marshalling, not the order of declaration.
     */
    private String banner_img;

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourse_desc() {
        return course_desc;
    }

    public void setCourse_desc(String course_desc) {
        this.course_desc = course_desc;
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

    public String getCourse_test() {
        return course_test;
    }

    public void setCourse_test(String course_test) {
        this.course_test = course_test;
    }

    public String getSug_year() {
        return sug_year;
    }

    public void setSug_year(String sug_year) {
        this.sug_year = sug_year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClass_hours() {
        return class_hours;
    }

    public void setClass_hours(String class_hours) {
        this.class_hours = class_hours;
    }

    public int getPlan_hours() {
        return plan_hours;
    }

    public void setPlan_hours(int plan_hours) {
        this.plan_hours = plan_hours;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order: id, course_desc, course_target, course_item, course_test, sug_year, type,
        // class_hours, plan_hours, duration, banner_img. The constructor below reads the same
        // sequence. A Parcel stores bare values, so an insertion, removal or swap on one side
        // alone makes each later read take a neighbour's value, and a String/int mismatch throws
        // off the rest of the stream.
        dest.writeInt(this.id);
        dest.writeString(this.course_desc);
        dest.writeString(this.course_target);
        dest.writeString(this.course_item);
        dest.writeString(this.course_test);
        // Any of these String fields may be null; writeString and readString carry null through.
        dest.writeString(this.sug_year);
        dest.writeInt(this.type);
        dest.writeString(this.class_hours);
        dest.writeInt(this.plan_hours);
        dest.writeInt(this.duration);
        dest.writeString(this.banner_img);
    }

    public CourseDatasBean() {
    }

    /**
     * CREATOR calls this constructor; it is protected, so subclasses can chain to it.
     */
    protected CourseDatasBean(Parcel in) {
        this.id = in.readInt();
        this.course_desc = in.readString();
        this.course_target = in.readString();
        this.course_item = in.readString();
        this.course_test = in.readString();
        this.sug_year = in.readString();
        this.type = in.readInt();
        this.class_hours = in.readString();
        this.plan_hours = in.readInt();
        this.duration = in.readInt();
        this.banner_img = in.readString();
    }

    /**
     * BeginClassEntity's readParcelable finds this field to rebuild the nested course data, and
     * the same creator serves when the object is unparcelled on its own.
     */
    public static final Creator<CourseDatasBean> CREATOR = new Creator<CourseDatasBean>() {
        @Override
        public CourseDatasBean createFromParcel(Parcel source) {
            return new CourseDatasBean(source);
        }

        @Override
        public CourseDatasBean[] newArray(int size) {
            return new CourseDatasBean[size];
        }
    };
}
