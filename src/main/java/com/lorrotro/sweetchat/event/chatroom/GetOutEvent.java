/*
 * Holds a target id and a nickname, both set by the constructor and each with a getter and a
 * setter. It has the same fields as BaoMicDialogEvent and GetOutNoWebEvent but is unrelated to
 * them by type.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class GetOutEvent {
    String to_wowoid;

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    String to_nickname;
    public GetOutEvent(String to_wowoid, String to_nickname) {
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
