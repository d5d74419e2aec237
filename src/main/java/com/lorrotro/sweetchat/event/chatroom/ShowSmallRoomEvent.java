/*
 * Wraps one RoomModel reference, stored as passed. The getter returns that same object, so changes
 * made through it are seen by every holder.
 */
package com.lorrotro.sweetchat.event.chatroom;

import com.lorrotro.sweetchat.model.chatroom.RoomModel;

public class ShowSmallRoomEvent {
    RoomModel roomModel;

    public ShowSmallRoomEvent(RoomModel roomModel) {
        this.roomModel = roomModel;
    }

    public RoomModel getRoomModel() {
        return roomModel;
    }

    public void setRoomModel(RoomModel roomModel) {
        this.roomModel = roomModel;
    }

}
