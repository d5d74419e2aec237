/*
 * Carries a target id, an int mic number and a long mic token, all assigned by the constructor.
 * The token is a long, so values above 2147483647 fit without overflow.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class LikeEvent {
    String to_wowoid;
    int mic_num;
    long mic_token;

    public LikeEvent(String to_wowoid, int mic_num, long mic_token) {
        this.to_wowoid = to_wowoid;
        this.mic_num = mic_num;
        this.mic_token = mic_token;
    }

    public long getMic_token() {
        return mic_token;
    }

    public void setMic_token(long mic_token) {
        this.mic_token = mic_token;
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
