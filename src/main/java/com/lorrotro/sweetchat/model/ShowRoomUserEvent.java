/*
 * Carries a room id, a user id and an int micnum. Unlike the other classes in this package it does
 * not extend BaseModel, so it has only the members shown, each set and read through plain
 * accessors.
 */
package com.lorrotro.sweetchat.model;

public class ShowRoomUserEvent {
    private String room_id;
    private String wowo_id;
    private int micnum;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }
}
