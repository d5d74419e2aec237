/*
 * Pairs a type string with a nested RoomModel, both exposed through plain getters and setters.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;

public class ComeRoomModel extends BaseModel {

    String type;
    /**
     * room_info stays null until set, so callers check it before reading any room details.
     */
    RoomModel room_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RoomModel getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomModel room_info) {
        this.room_info = room_info;
    }
}
