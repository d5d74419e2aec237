/*
 * Collects six room attributes into one mutable object: an int type plus id, name, notice, theme
 * and fm-path strings. The constructor takes them in that order and assigns each directly. Because
 * five arguments share the String type, swapping two of them compiles without error. Every field
 * has a getter and a setter.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class CreateRoomEvent {
    int room_type;
    String roomid;
    String roomname;
    String roomnotice;

    public CreateRoomEvent(int room_type, String roomid, String roomname, String roomnotice, String roomtheme, String room_fm_path) {
        this.room_type = room_type;
        this.roomid = roomid;
        this.roomname = roomname;
        this.roomnotice = roomnotice;
        this.roomtheme = roomtheme;
        this.room_fm_path = room_fm_path;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getRoom_fm_path() {
        return room_fm_path;
    }

    public void setRoom_fm_path(String room_fm_path) {
        this.room_fm_path = room_fm_path;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomtheme() {
        return roomtheme;
    }

    public void setRoomtheme(String roomtheme) {
        this.roomtheme = roomtheme;
    }

    public String getRoomnotice() {
        return roomnotice;
    }

    public void setRoomnotice(String roomnotice) {
        this.roomnotice = roomnotice;
    }

    /**
     * Declared after the accessors, but the constructor assigns these like the other fields.
     * Neither field has an initializer, so its position in the source makes no difference.
     */
    String roomtheme;
    String room_fm_path;
}
