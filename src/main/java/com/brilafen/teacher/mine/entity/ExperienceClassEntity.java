/*
 * Holds an experience-class response as two parts, the course schedule and the live-room info,
 * each read and replaced through its getter and setter; either part is null until set.
 */
package com.brilafen.teacher.mine.entity;

import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;

public class ExperienceClassEntity {

    private SchedulesBean course;
    private RoomLiveInfoEntity live;

    public SchedulesBean getCourse() {
        return course;
    }

    public void setCourse(SchedulesBean course) {
        this.course = course;
    }

    public RoomLiveInfoEntity getLive() {
        return live;
    }

    public void setLive(RoomLiveInfoEntity live) {
        this.live = live;
    }


}
