/*
 * Parcelable pair of integer lists, grade and base. writeToParcel sends them in that order, and
 * the Parcel constructor that CREATOR calls reads them back in the same order.
 */
package com.brilafen.teacher.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AvailableAbilityBean implements Parcelable{

    private List<Integer> grade;
    private List<Integer> base;

    public List<Integer> getGrade() {
        return grade;
    }

    public void setGrade(List<Integer> grade) {
        this.grade = grade;
    }

    public List<Integer> getBase() {
        return base;
    }

    public void setBase(List<Integer> base) {
        this.base = base;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes each element together with its type. The read side must take grade before
        // base, just as it is written here.
        dest.writeList(this.grade);
        dest.writeList(this.base);
    }

    public AvailableAbilityBean() {
    }

    protected AvailableAbilityBean(Parcel in) {
        // New ArrayLists are created before reading. After unparceling, both getters return
        // non-null lists, even when the sender's lists were empty.
        this.grade = new ArrayList<Integer>();
        in.readList(this.grade, Integer.class.getClassLoader());
        this.base = new ArrayList<Integer>();
        in.readList(this.base, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AvailableAbilityBean> CREATOR = new Parcelable.Creator<AvailableAbilityBean>() {
        @Override
        public AvailableAbilityBean createFromParcel(Parcel source) {
            return new AvailableAbilityBean(source);
        }

        @Override
        public AvailableAbilityBean[] newArray(int size) {
            return new AvailableAbilityBean[size];
        }
    };
}
