/*
 * Holds uid, role and channel; reset() clears only the channel.
 */
package com.brilafen.teacher.room.entity;

public class EngineConfig {
    public int mUid;

    public int mClientRole;

    public String mChannel;
    public void reset() {
        mChannel = null;
    }
}
