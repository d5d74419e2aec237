/*
 * Carries one int mic number, set in the constructor; no range check is applied.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class CleanOneXDZEvent {
    int micnum;

    public CleanOneXDZEvent(int micnum) {
        this.micnum = micnum;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }
}
