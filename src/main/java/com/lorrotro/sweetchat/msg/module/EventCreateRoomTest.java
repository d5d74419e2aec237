/*
 * Holds one RoomModel like EventCreateRoom, but a setter can replace it after construction. The
 * getter returns whatever was stored last.
 */
package com.lorrotro.sweetchat.msg.module;

import com.lorrotro.sweetchat.model.chatroom.RoomModel;

public class EventCreateRoomTest {
    RoomModel mRoomModel;

    public EventCreateRoomTest(RoomModel roomModel) {
        mRoomModel = roomModel;
    }

    public RoomModel getmRoomModel() {
        return mRoomModel;
    }

    public void setmRoomModel(RoomModel mRoomModel) {
        this.mRoomModel = mRoomModel;
    }
}
