/*
 * Bundles a list position, a target id string and a boolean flag into one mutable object. The
 * constructor sets all three, and each has a getter and a setter. Nothing is validated, so a
 * negative position or a null id passes through unchanged.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class AttentRoomEvent {
    int msg_list_position;
    String to_wowo_id;
    boolean isAttent;

    public AttentRoomEvent(int msg_list_position, String to_wowo_id, boolean isAttent) {
        this.msg_list_position = msg_list_position;
        this.to_wowo_id = to_wowo_id;
        this.isAttent = isAttent;
    }

    public boolean isAttent() {
        return isAttent;
    }

    public void setAttent(boolean attent) {
        isAttent = attent;
    }

    public int getMsg_list_position() {
        return msg_list_position;
    }

    public void setMsg_list_position(int msg_list_position) {
        this.msg_list_position = msg_list_position;
    }

    public String getTo_wowo_id() {
        return to_wowo_id;
    }

    public void setTo_wowo_id(String to_wowo_id) {
        this.to_wowo_id = to_wowo_id;
    }
}
