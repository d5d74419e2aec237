/*
 * Wraps a room message for delivery, holding the room id, the one-to-one target id and the
 * group-send id together with the content as a JSON string; it has only accessors and does no
 * parsing.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class RoomMsgEventModel extends BaseModel {
    //房间号
    String roomid;
    //目标的悟空号，当发给房主或者麦上某人的时候使用，1对1有用
    String m_wowoid;
    //发给除自己的其他所有人，群发使用
    String send_wowoid;
    //聊天内容
    String msg_json;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getM_wowoid() {
        return m_wowoid;
    }

    public void setM_wowoid(String m_wowoid) {
        this.m_wowoid = m_wowoid;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    /**
     * msg_json stays a String here; encoding and decoding it is left to callers.
     */
    public String getMsg_json() {
        return msg_json;
    }

    public void setMsg_json(String msg_json) {
        this.msg_json = msg_json;
    }
}
