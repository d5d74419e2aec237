/*
 * Immutable holder of one room id string given to its constructor.
 */
package com.lorrotro.sweetchat.event;

public class JudgeIsCanCloseRoomEvent {

    private String roomid;

    public JudgeIsCanCloseRoomEvent(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomid() {
        return roomid;
    }
}
