/*
 * Wraps one RoomModel reference, set in the constructor and replaceable through its setter. It has
 * the same shape as ShowSmallRoomEvent but is a separate type.
 */
package com.lorrotro.sweetchat.event.chatroom;

import com.lorrotro.sweetchat.model.chatroom.RoomModel;

public class SetRoomInfoOkEvent {
    RoomModel roomModel;

    public SetRoomInfoOkEvent(RoomModel roomModel) {
        this.roomModel = roomModel;
    }

    public RoomModel getRoomModel() {
        return roomModel;
    }

    public void setRoomModel(RoomModel roomModel) {
        this.roomModel = roomModel;
    }
}
