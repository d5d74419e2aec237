/*
 * Holds one int, ishow, written by the constructor or setter and read by the getter.
 */
package com.lorrotro.sweetchat.event.mine;

public class ShowMedalEvent {

    int ishow;

    public ShowMedalEvent(int ishow) {
        this.ishow = ishow;
    }

    public int getIshow() {
        return ishow;
    }

    public void setIshow(int ishow) {
        this.ishow = ishow;
    }
}
