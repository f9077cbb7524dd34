package com.brilafen.teacher.eventbus;

/**
 * EventBus message: a report was saved, the report tables must reload.
 */
public class BeginClassSetEventEntity {

    private String message;

    public BeginClassSetEventEntity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
