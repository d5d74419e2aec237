package com.lorrotro.sweetchat.event.chatroom;

import com.lorrotro.sweetchat.model.chatroom.LineUpModel;

/**
 * Wraps one LineUpModel reference, stored as passed, with a getter and a setter.
 */
public class LineToTopEvent {
    LineUpModel userModel;

    public LineToTopEvent(LineUpModel userModel) {
        this.userModel = userModel;
    }

    public LineUpModel getUserModel() {
        return userModel;
    }

    public void setUserModel(LineUpModel userModel) {
        this.userModel = userModel;
    }
}
