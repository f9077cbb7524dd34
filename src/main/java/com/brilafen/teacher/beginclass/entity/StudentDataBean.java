package com.brilafen.teacher.beginclass.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A student of a lesson or course plan (student_data), also parsed from the JSON text stus_info.
 * report: 1 the student's report is written, 0 not yet. Parcelable, carried inside BeginClassEntity
 * and SchedulesBean.
 */
public class StudentDataBean implements Parcelable {

    private int id;
    private int uid;
    private String name;
    private int report;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getReport() {
        return report;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields in this same order.
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeString(this.name);
        dest.writeInt(this.report);
    }

    public StudentDataBean() {
    }

    protected StudentDataBean(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.name = in.readString();
        this.report = in.readInt();
    }

    public static final Creator<StudentDataBean> CREATOR = new Creator<StudentDataBean>() {
        @Override
        public StudentDataBean createFromParcel(Parcel source) {
            return new StudentDataBean(source);
        }

        @Override
        public StudentDataBean[] newArray(int size) {
            return new StudentDataBean[size];
        }
    };
}
