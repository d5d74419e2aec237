/*
 * Holds two room id strings, handed in together through the constructor and readable or
 * replaceable one at a time.
 */
package com.lorrotro.sweetchat.event;

/**
 * old_roomid 这个是原来的房间
 * is_new_roomid 这个是是要进去的新房间
 */
public class RoomExitOverEvent {
    String old_roomid;
    /**
     * Despite its is_ prefix, this field holds a String, not a boolean, so its getter is
     * getIs_new_roomid rather than an is-style accessor.
     */
    String is_new_roomid;

    /**
     * Both arguments are Strings, so passing them in the wrong order compiles silently.
     */
    public RoomExitOverEvent(String old_roomid, String is_new_roomid) {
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
