/*
 * Carries a list of text strings and a list of picture strings and can be passed through an
 * Android Parcel; writeToParcel and the Parcel constructor must keep the same field order, text
 * first and pics second.
 */
package com.brilafen.teacher.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TxtPicsEntity implements Parcelable{
    private List<String> text;
    private List<String> pics;

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order matters: swapping these writes without swapping the reads in the Parcel
        // constructor would load the texts into pics. A null list is written as a marker that
        // reads back as null.
        parcel.writeStringList(this.text);
        parcel.writeStringList(this.pics);
    }

    public TxtPicsEntity() {
    }

    protected TxtPicsEntity(Parcel in) {
        this.text = in.createStringArrayList();
        this.pics = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TxtPicsEntity> CREATOR = new Parcelable.Creator<TxtPicsEntity>() {
        @Override
        public TxtPicsEntity createFromParcel(Parcel source) {
            return new TxtPicsEntity(source);
        }
        @Override
        public TxtPicsEntity[] newArray(int size) {
            return new TxtPicsEntity[size];
        }
    };
}
