/*
 * Mutable state of one video tile, with a plain getter and setter per field; nothing here checks
 * values, so the uid-0 empty-tile rule rests on the code that fills it.
 */
package com.brilafen.teacher.room.entity;

import android.view.SurfaceView;

/**
 * One video tile of the room. uid 0 is an empty tile; volumeSwitch true means muted.
 */
public class LiveEntity {

    private int uid;
    /**
     * The view this tile's video renders into; it stays null until a setter call gives one.
     */
    private SurfaceView surfaceView;
    private String name;
    /**
     * The last volume level stored for the tile; muting is kept apart in volumeSwitch, so muting
     * does not lose this level.
     */
    private int volume;
    /**
     * Both booleans start false, so a new tile is unmuted.
     */
    private boolean volumeSwitch;
    private boolean alreadyShow;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isVolumeSwitch() {
        return volumeSwitch;
    }

    public void setVolumeSwitch(boolean volumeSwitch) {
        this.volumeSwitch = volumeSwitch;
    }

    public boolean isAlreadyShow() {
        return alreadyShow;
    }

    public void setAlreadyShow(boolean alreadyShow) {
        this.alreadyShow = alreadyShow;
    }
}
