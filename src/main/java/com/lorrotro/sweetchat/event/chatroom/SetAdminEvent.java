/*
 * Pairs a target id with a status, both kept as plain strings, so any status text passes
 * unchecked. The constructor sets both, and each has accessors.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class SetAdminEvent {
    String to_wowoid;
    String  status;

    public SetAdminEvent(String to_wowoid, String status) {
        this.to_wowoid = to_wowoid;
        this.status = status;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
