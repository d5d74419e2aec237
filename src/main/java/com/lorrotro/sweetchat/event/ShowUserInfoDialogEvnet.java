/*
 * Event carrying the wowoid of the user whose basic profile dialog should be shown.
 */
package com.lorrotro.sweetchat.event;

/**
 * 展示用户基本资料
 */

public class ShowUserInfoDialogEvnet {
    String wowoid;

    public ShowUserInfoDialogEvnet(String wowoid) {
        this.wowoid = wowoid;
    }

    public String getWowoid() {
        return wowoid;
    }

    public void setWowoid(String wowoid) {
        this.wowoid = wowoid;
    }
}
