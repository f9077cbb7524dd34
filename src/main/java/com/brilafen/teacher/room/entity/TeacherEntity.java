package com.brilafen.teacher.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:  课程的教师信息 (CourseEntity.teacher_data). No caller reads a member of it, so it holds
 * no fields; it is Parcelable because CourseEntity parcels it.
 */
public class TeacherEntity implements Parcelable {

    public static final Creator<TeacherEntity> CREATOR = new Creator<TeacherEntity>() {
        @Override
        public TeacherEntity createFromParcel(Parcel in) {
            return new TeacherEntity(in);
        }

        @Override
        public TeacherEntity[] newArray(int size) {
            return new TeacherEntity[size];
        }
    };

    public TeacherEntity() {
    }

    protected TeacherEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
