/*
 * Carries one password string from the constructor to getPwd, stored exactly as given.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class SetRoomPwdDialogOKEvent {

    private String pwd;

    public SetRoomPwdDialogOKEvent(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }
}
