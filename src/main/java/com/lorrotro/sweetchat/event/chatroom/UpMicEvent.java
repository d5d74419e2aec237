/*
 * Carries one int mic number, set in the constructor and readable or replaceable afterwards.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class UpMicEvent {
    int mic_num;

    public UpMicEvent(int mic_num) {
        this.mic_num = mic_num;
    }

    public int getMic_num() {
        return mic_num;
    }

    public void setMic_num(int mic_num) {
        this.mic_num = mic_num;
    }
}
