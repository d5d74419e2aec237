/*
 * Holds a target id and a nickname, both strings assigned by the constructor. The id comes first,
 * and because both are String, passing them swapped would still compile.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class ShutDownEvent {
    String to_wowoid;
    String to_nickname;

    public ShutDownEvent(String to_wowoid, String to_nickname) {
        this.to_wowoid = to_wowoid;
        this.to_nickname = to_nickname;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }
}
