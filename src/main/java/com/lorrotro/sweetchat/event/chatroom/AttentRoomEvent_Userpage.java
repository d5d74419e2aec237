/*
 * Has the same three fields and accessors as AttentRoomEvent but is a distinct type, and neither
 * extends the other. So one cannot be passed where the other is expected. Values are stored
 * exactly as given, and the constructor checks none of them.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class AttentRoomEvent_Userpage {
    int msg_list_position;
    String to_wowo_id;
    boolean isAttent;

    public AttentRoomEvent_Userpage(int msg_list_position, String to_wowo_id, boolean isAttent) {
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
