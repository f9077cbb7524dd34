/*
 * Carries two lists, grade and base, between Android components as a Parcelable. writeToParcel
 * flattens them in that order, and the Parcel constructor, reached through CREATOR, rebuilds them
 * in the same order.
 */
package com.brilafen.teacher.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AbilityTreeBean implements Parcelable{

    private List<GradeBean> grade;
    private List<BaseBean> base;

    public List<GradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeBean> grade) {
        this.grade = grade;
    }

    public List<BaseBean> getBase() {
        return base;
    }

    public void setBase(List<BaseBean> base) {
        this.base = base;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads grade first, so any new field must be written and read at the same
        // position in both methods.
        dest.writeList(grade);
        dest.writeList(base);
    }

    public AbilityTreeBean() {
    }

    protected AbilityTreeBean(Parcel in) {
        // Fresh lists are filled here, so an unparceled bean has non-null lists. The class loaders
        // let the elements be rebuilt as their own types.
        this.grade = new ArrayList<GradeBean>();
        in.readList(this.grade, GradeBean.class.getClassLoader());
        this.base = new ArrayList<BaseBean>();
        in.readList(this.base, BaseBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AbilityTreeBean> CREATOR = new Parcelable.Creator<AbilityTreeBean>() {
        @Override
        public AbilityTreeBean createFromParcel(Parcel source) {
            return new AbilityTreeBean(source);
        }

        @Override
        public AbilityTreeBean[] newArray(int size) {
            return new AbilityTreeBean[size];
        }
    };
}
