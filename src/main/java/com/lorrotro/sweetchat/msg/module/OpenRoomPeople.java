/*
 * Record of a user linked to a room, made of four string fields. Each field has a plain getter and
 * setter and stays null until set.
 */
package com.lorrotro.sweetchat.msg.module;

import com.lorrotro.sweetchat.base.BaseModel;

public class OpenRoomPeople extends BaseModel {
    String wowo_id;
    String nickname;
    String icon_url;
    String room_id;

    public String getWowo_id() {
        return wowo_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_id() {
        return room_id;
    }
}
