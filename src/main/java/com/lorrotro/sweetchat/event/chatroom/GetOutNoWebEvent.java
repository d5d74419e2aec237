/*
 * Holds a target id and a nickname in two strings assigned by the constructor. It has the same
 * shape as GetOutEvent, yet neither class extends the other, so they are not interchangeable.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class GetOutNoWebEvent {
    String to_wowoid;

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    String to_nickname;
    public GetOutNoWebEvent(String to_wowoid, String to_nickname) {
        this.to_wowoid = to_wowoid;
        this.to_nickname = to_nickname;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }
}
