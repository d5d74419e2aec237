/*
 * Pairs two room id strings, old_roomid and is_new_roomid. The constructor assigns both, and each
 * can be read and replaced on its own. Neither value is checked for null or emptiness.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class CloseRoomAndNewRoomEvent {
    String old_roomid;
    String is_new_roomid;

    public CloseRoomAndNewRoomEvent(String old_roomid, String is_new_roomid) {
        this.old_roomid = old_roomid;
        this.is_new_roomid = is_new_roomid;
    }

    public String getOld_roomid() {
        return old_roomid;
    }

    public void setOld_roomid(String old_roomid) {
        this.old_roomid = old_roomid;
    }

    public String getIs_new_roomid() {
        return is_new_roomid;
    }

    public void setIs_new_roomid(String is_new_roomid) {
        this.is_new_roomid = is_new_roomid;
    }
}
