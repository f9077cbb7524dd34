/*
 * Holds what a classroom needs to go live, namely the channel, its tokens, background music and
 * teaching notes, and moves it between Android components as a Parcel. writeToParcel and the
 * protected Parcel constructor must keep the same field order, since Parcel data carries no field
 * names. Changing one without the other shifts every later read.
 */
package com.brilafen.teacher.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Describe:  进入教室所需的直播信息
 */
public class RoomLiveInfoEntity implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor when the system unflattens this
     * type.
     */
    public static final Creator<RoomLiveInfoEntity> CREATOR = new Creator<RoomLiveInfoEntity>() {
        @Override
        public RoomLiveInfoEntity createFromParcel(Parcel in) {
            return new RoomLiveInfoEntity(in);
        }

        @Override
        public RoomLiveInfoEntity[] newArray(int size) {
            return new RoomLiveInfoEntity[size];
        }
    };
    //课程id
    private int class_id;
    // 应用id
    private String app_id;
    // 频道名
    private String channel_name;
    // 直播所需要的token
    private String live_token;
    // 聊天所需要的token
    private String signal_token;
    // 背景音乐
    private List<MusicEntity> background_music;
    // 讲课说明
    private String teaching_instructions;

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getLive_token() {
        return live_token;
    }

    public void setLive_token(String live_token) {
        this.live_token = live_token;
    }

    public String getSignal_token() {
        return signal_token;
    }

    public void setSignal_token(String signal_token) {
        this.signal_token = signal_token;
    }

    public List<MusicEntity> getBackground_music() {
        return background_music;
    }

    public void setBackground_music(List<MusicEntity> background_music) {
        this.background_music = background_music;
    }

    public String getTeaching_instructions() {
        return teaching_instructions;
    }

    public void setTeaching_instructions(String teaching_instructions) {
        this.teaching_instructions = teaching_instructions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in declaration order; the protected constructor below must read them back in
     * exactly this order and with matching types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.class_id);
        dest.writeString(this.app_id);
        dest.writeString(this.channel_name);
        dest.writeString(this.live_token);
        dest.writeString(this.signal_token);
        // Each MusicEntity is written by its own writeToParcel; a null list is written as a marker
        // and read back as null rather than as an empty list.
        dest.writeTypedList(this.background_music);
        dest.writeString(this.teaching_instructions);
    }

    public RoomLiveInfoEntity() {
    }

    protected RoomLiveInfoEntity(Parcel in) {
        this.class_id = in.readInt();
        this.app_id = in.readString();
        this.channel_name = in.readString();
        this.live_token = in.readString();
        this.signal_token = in.readString();
        // Needs MusicEntity.CREATOR to rebuild each element, pairing with writeTypedList above;
        // the result is a new ArrayList.
        this.background_music = in.createTypedArrayList(MusicEntity.CREATOR);
        this.teaching_instructions = in.readString();
    }
}
