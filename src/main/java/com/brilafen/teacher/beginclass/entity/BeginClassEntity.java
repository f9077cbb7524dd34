/*
 * Holds a record with an id, a time_section string, nested course data, start and end times, a
 * status and a student list, and lets Android pass it between components as a Parcelable. A Parcel
 * keeps no field names, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order. CREATOR is the entry point Android uses to rebuild an instance through that
 * constructor. The nested CourseDatasBean goes through its own Parcelable code, and the student
 * list goes through StudentDataBean.CREATOR.
 */
package com.brilafen.teacher.beginclass.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeginClassEntity implements Parcelable {

    private int id;
    private String time_section;
    /**
     * This field is nested with writeParcelable, so its type must itself be Parcelable. A null
     * value is written as null and read back as null.
     */
    private CourseDatasBean course_data;
    private int start_time;
    private int end_time;
    private int status;
    private List<StudentDataBean> student_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime_section() {
        return time_section;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }

    public CourseDatasBean getCourse_data() {
        return course_data;
    }

    public void setCourse_data(CourseDatasBean course_data) {
        this.course_data = course_data;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StudentDataBean> getStudent_data() {
        return student_data;
    }

    public void setStudent_data(List<StudentDataBean> student_data) {
        this.student_data = student_data;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor: id, time_section,
        // course_data, start_time, end_time, status, student_data. If a field is added to one side
        // only, every later read takes the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.time_section);
        dest.writeParcelable(this.course_data, flags);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        dest.writeInt(this.status);
        // A null list is written as a -1 count, which createTypedArrayList turns back into null
        // rather than into an empty list.
        dest.writeTypedList(student_data);
    }

    public BeginClassEntity() {
    }

    protected BeginClassEntity(Parcel in) {
        this.id = in.readInt();
        this.time_section = in.readString();
        // The class loader of CourseDatasBean is passed so that the nested object's class can be
        // found when it is unmarshalled.
        this.course_data = in.readParcelable(CourseDatasBean.class.getClassLoader());
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        this.status = in.readInt();
        // StudentDataBean.CREATOR builds each element of the list.
        this.student_data = in.createTypedArrayList(StudentDataBean.CREATOR);
    }

    /**
     * Android looks up this public static field by name to recreate instances. newArray only
     * allocates, and leaves every slot null.
     */
    public static final Creator<BeginClassEntity> CREATOR = new Creator<BeginClassEntity>() {
        @Override
        public BeginClassEntity createFromParcel(Parcel source) {
            return new BeginClassEntity(source);
        }

        @Override
        public BeginClassEntity[] newArray(int size) {
            return new BeginClassEntity[size];
        }
    };
}
