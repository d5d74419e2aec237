/*
 * Holds a BaseActivity reference and a room JSON string, both required by the single constructor.
 * The activity is held as a strong reference for as long as this object is reachable.
 */
package com.lorrotro.sweetchat.event.chatroom;

import com.lorrotro.sweetchat.base.BaseActivity;

public class ReadyJoinRoomEvent {

    BaseActivity context;


    public ReadyJoinRoomEvent(BaseActivity context, String room_json) {
        this.context = context;
        this.room_json = room_json;
    }

    public BaseActivity getContext() {
        return context;
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    public String getRoom_json() {
        return room_json;
    }

    public void setRoom_json(String room_json) {
        this.room_json = room_json;
    }

    String room_json;
}
