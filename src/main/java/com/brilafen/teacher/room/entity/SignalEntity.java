package com.brilafen.teacher.room.entity;

/**
 * A signalling message, {"action":..., "params":...}; params is JSON text (e.g. a VolumeEntity).
 */
public class SignalEntity {

    private String action;
    private String params;

    public SignalEntity() {
    }

    public SignalEntity(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getParams() {
        return params;
    }
}
