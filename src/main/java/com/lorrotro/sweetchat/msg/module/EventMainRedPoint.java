/*
 * Event carrying one boolean, set in the constructor and read by isShow.
 */
package com.lorrotro.sweetchat.msg.module;

public class EventMainRedPoint {
    private boolean mShow;

    public EventMainRedPoint(boolean show) {
        mShow = show;
    }

    public boolean isShow() {
        return mShow;
    }
}
