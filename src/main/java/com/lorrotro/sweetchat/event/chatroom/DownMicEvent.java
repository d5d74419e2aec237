/*
 * Describes a target by a self flag, an id string and a mic number. The constructor sets all
 * three, and each has accessors.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class DownMicEvent {
    /**
     * The constructor body runs after this initializer and always overwrites it, so the true
     * default never survives construction.
     */
    boolean is_self = true;
    String to_wowoid;
    int mic_num;

    public DownMicEvent(boolean is_self, String to_wowoid, int mic_num) {
        this.is_self = is_self;
        this.to_wowoid = to_wowoid;
        this.mic_num = mic_num;
    }

    public boolean isIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public int getMic_num() {
        return mic_num;
    }

    public void setMic_num(int mic_num) {
        this.mic_num = mic_num;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }
}
