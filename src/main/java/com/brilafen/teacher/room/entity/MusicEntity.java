/*
 * Carries a track's name and play address across a Parcel: writeToParcel writes name then url, and
 * CREATOR rebuilds an instance through the protected constructor, which reads them back in that
 * order.
 */
package com.brilafen.teacher.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:  背景音乐 / 伴奏. Parcelable, carried inside RoomLiveInfoEntity.
 */
public class MusicEntity implements Parcelable {

    /**
     * Android finds this static field by its name when unparcelling, so it must stay public and
     * named CREATOR.
     */
    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel in) {
            return new MusicEntity(in);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };
    // 名称
    private String name;
    // 播放地址
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields in this same order.
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    /**
     * Leaves both fields null; there are no setters, so the Parcel constructor is the only other
     * way to fill them.
     */
    public MusicEntity() {
    }

    protected MusicEntity(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }
}
