/*
 * Wraps one UserModel reference, stored as given, with a getter and a setter to replace it.
 */
package com.lorrotro.sweetchat.event.chatroom;

import com.lorrotro.sweetchat.model.user.UserModel;

public class SendWelcomeMsgEvent {
    UserModel toUserInfo;

    public SendWelcomeMsgEvent(UserModel toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public UserModel getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(UserModel toUserInfo) {
        this.toUserInfo = toUserInfo;
    }
}
