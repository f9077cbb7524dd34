package com.brilafen.teacher.room.entity;

/**
 * A student's volume, sent as the params of a SignalEntity.
 */
public class VolumeEntity {

    private int volume;

    public int getVolume() {
        return volume;
    }
}
