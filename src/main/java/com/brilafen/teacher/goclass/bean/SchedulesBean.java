/*
 * Holds one schedule entry and implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must read and write fields in exactly the
 * same sequence, or every later field is read from the wrong slot. GoClassRvAdapter reads
 * course_plan_id, start_time, course_desc, course_type and student_data to build its rows. The
 * CREATOR field lets the platform rebuild instances through the protected constructor.
 */
package com.brilafen.teacher.goclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilafen.teacher.beginclass.entity.StudentDataBean;

import java.util.ArrayList;

/**
 * 课表对象
 */

public class SchedulesBean implements Parcelable {


    /**
     * tch_schedule_id : 8621
     * course_plan_id : 7071
     * tch_schedule_status : 5
     * start_time : 1509717600
     * course_desc : 幼小V1-1
     * entry_time : 25
     * server_time : 1509666785
     * course_type : 1
     * student_data : []
     * exit_time : 25 // 老师的课
     * comment_time : 120
     */

    private int tch_schedule_id;
    /**
     * GoClassRvAdapter treats 0 as a distinct case and shows the delete controls for it instead of
     * the leave controls.
     */
    private int course_plan_id;
    private int tch_schedule_status;
    private int start_time;
    private String course_desc;
    private int entry_time;
    private int server_time;
    private int course_type;
    private ArrayList<StudentDataBean> student_data;
    private int exit_time;
    private int comment_time;
    private int pub_end_time;
    /**
     * This field is not in the sample payload above, yet it is still written to and read from the
     * Parcel.
     */
    private boolean isRight;

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public int getPub_end_time() {
        return pub_end_time;
    }

    public void setPub_end_time(int pub_end_time) {
        this.pub_end_time = pub_end_time;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public int  getCourse_plan_id() {
        return course_plan_id;
    }

    public void setCourse_plan_id(int course_plan_id) {
        this.course_plan_id = course_plan_id;
    }

    public int getTch_schedule_id() {
        return tch_schedule_id;
    }

    public void setTch_schedule_id(int tch_schedule_id) {
        this.tch_schedule_id = tch_schedule_id;
    }

    public int getTch_schedule_status() {
        return tch_schedule_status;
    }

    public void setTch_schedule_status(int tch_schedule_status) {
        this.tch_schedule_status = tch_schedule_status;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public String getCourse_desc() {
        return course_desc;
    }

    public void setCourse_desc(String course_desc) {
        this.course_desc = course_desc;
    }

    public int getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(int entry_time) {
        this.entry_time = entry_time;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public ArrayList<StudentDataBean> getStudent_data() {
        return student_data;
    }

    public void setStudent_data(ArrayList<StudentDataBean> student_data) {
        this.student_data = student_data;
    }

    public int getExit_time() {
        return exit_time;
    }

    public void setExit_time(int exit_time) {
        this.exit_time = exit_time;
    }

    public int getComment_time() {
        return comment_time;
    }

    public void setComment_time(int comment_time) {
        this.comment_time = comment_time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tch_schedule_id);
        dest.writeInt(this.course_plan_id);
        dest.writeInt(this.tch_schedule_status);
        dest.writeInt(this.start_time);
        dest.writeString(this.course_desc);
        dest.writeInt(this.entry_time);
        dest.writeInt(this.server_time);
        dest.writeInt(this.course_type);
        // isRight is written between student_data and exit_time, and the constructor reads it at
        // the same position. A new field has to be added at the same point in both methods.
        dest.writeList(this.student_data);
        dest.writeByte(this.isRight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.exit_time);
        dest.writeInt(this.comment_time);
        dest.writeInt(this.pub_end_time);
    }

    public SchedulesBean() {
    }

    protected SchedulesBean(Parcel in) {
        this.tch_schedule_id = in.readInt();
        this.course_plan_id = in.readInt();
        this.tch_schedule_status = in.readInt();
        this.start_time = in.readInt();
        this.course_desc = in.readString();
        this.entry_time = in.readInt();
        this.server_time = in.readInt();
        this.course_type = in.readInt();
        // The list is created first because readList fills a list supplied by the caller rather
        // than returning a new one.
        this.student_data = new ArrayList<StudentDataBean>();
        in.readList(this.student_data, StudentDataBean.class.getClassLoader());
        // The boolean travels as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        this.isRight = in.readByte() != 0;
        this.exit_time = in.readInt();
        this.comment_time = in.readInt();
        this.pub_end_time = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the constructor
     * above, and newArray allocates a typed array of the requested size.
     */
    public static final Creator<SchedulesBean> CREATOR = new Creator<SchedulesBean>() {
        @Override
        public SchedulesBean createFromParcel(Parcel source) {
            return new SchedulesBean(source);
        }

        @Override
        public SchedulesBean[] newArray(int size) {
            return new SchedulesBean[size];
        }
    };

}
