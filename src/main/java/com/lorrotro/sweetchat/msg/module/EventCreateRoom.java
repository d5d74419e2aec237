/*
 * Event that wraps the RoomModel given to its constructor and hands back that same reference from
 * getRoomModel.
 */
package com.lorrotro.sweetchat.msg.module;

import com.lorrotro.sweetchat.model.chatroom.RoomModel;

public class EventCreateRoom {
    RoomModel mRoomModel;

    public EventCreateRoom(RoomModel roomModel) {
        mRoomModel = roomModel;
    }

    public RoomModel getRoomModel() {
        return mRoomModel;
    }
}
