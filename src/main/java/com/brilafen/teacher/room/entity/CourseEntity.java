/*
 * Carries one scheduled course between screens and list adapters: it can be flattened into an
 * Android Parcel and rebuilt through CREATOR, and it reports a list item type from its schedule
 * id. The Parcel writer and the protected Parcel constructor form a pair that moves the same five
 * fields, with the teacher nested as its own Parcelable.
 */
package com.brilafen.teacher.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseEntity implements Parcelable,MultiItemEntity {
    public static final int TYPE_REGULAR = 1;
    public static final int TYPE_SINGLE = 2;

    /**
     * Android uses this static field to rebuild instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel in) {
            return new CourseEntity(in);
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };
    // 上课id
    private int stu_schedule_id;
    //开课时间
    private int start_time;
    // 课名|班级
    private String course_desc;
    // 教师信息
    private TeacherEntity teacher_data;
    // 开始上课时间
    private int entry_time;

    public CourseEntity() {
    }

    /**
     * Sets only the schedule id, which alone decides getItemType; the other fields stay 0 or null.
     */
    public CourseEntity(int stu_schedule_id) {
        this.stu_schedule_id = stu_schedule_id;
    }

    public int getStu_schedule_id() {
        return stu_schedule_id;
    }

    public void setStu_schedule_id(int stu_schedule_id) {
        this.stu_schedule_id = stu_schedule_id;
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

    public TeacherEntity getTeacher_data() {
        return teacher_data;
    }

    public void setTeacher_data(TeacherEntity teacher_data) {
        this.teacher_data = teacher_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeInt(this.stu_schedule_id);
        dest.writeInt(this.start_time);
        dest.writeString(this.course_desc);
        dest.writeParcelable(this.teacher_data, flags);
        dest.writeInt(this.entry_time);
    }

    /**
     * Reads with the class loader of TeacherEntity so the nested object can be found; a null
     * teacher written by writeParcelable comes back as null.
     */
    protected CourseEntity(Parcel in) {
        this.stu_schedule_id = in.readInt();
        this.start_time = in.readInt();
        this.course_desc = in.readString();
        this.teacher_data = in.readParcelable(TeacherEntity.class.getClassLoader());
        this.entry_time = in.readInt();
    }

    public int getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(int entry_time) {
        this.entry_time = entry_time;
    }

    // 实现 MultiItemEntity 接口，按 stu_schedule_id 的奇偶交给 adapter 区分类型
    @Override
    public int getItemType() {
        // Example: id 7 gives 7 % 2 = 1, so TYPE_REGULAR; id 4 or the default 0 gives TYPE_SINGLE;
        // id -3 gives -1, which is still nonzero, so TYPE_REGULAR.
        int mItemType;
        if (this.stu_schedule_id % 2 != 0) {
            mItemType = TYPE_REGULAR;
        } else {
            mItemType = TYPE_SINGLE;
        }
        return mItemType;
    }
}
