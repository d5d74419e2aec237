/*
 * Pairs a target id with an int mic number, both set in the constructor. Unlike LikeEvent, it has
 * no token field.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class NoLikeEvent {
    String to_wowoid;
    int mic_num;

    public NoLikeEvent(String to_wowoid, int mic_num) {
        this.to_wowoid = to_wowoid;
        this.mic_num = mic_num;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public int getMic_num() {
        return mic_num;
    }

    public void setMic_num(int mic_num) {
        this.mic_num = mic_num;
    }
}
