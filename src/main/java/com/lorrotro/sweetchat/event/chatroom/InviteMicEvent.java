/*
 * Pairs an int mic number with a target id string. The constructor takes the number first, and
 * both values can be read or replaced afterwards.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class InviteMicEvent {
    int micnum;
    String to_wowoid;

    public InviteMicEvent(int micnum, String to_wowoid) {
        this.micnum = micnum;
        this.to_wowoid = to_wowoid;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }
}
