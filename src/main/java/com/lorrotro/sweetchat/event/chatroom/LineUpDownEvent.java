/*
 * Pairs a boolean isLineUp flag with the UserModel it applies to; both come from the constructor
 * and are read back unchanged through their getters, and there are no setters.
 */
package com.lorrotro.sweetchat.event.chatroom;

import com.lorrotro.sweetchat.model.user.UserModel;

public class LineUpDownEvent {

    private boolean isLineUp;
    private UserModel userModel;

    public LineUpDownEvent(boolean isLineUp, UserModel userModel) {
        this.isLineUp = isLineUp;
        this.userModel = userModel;
    }

    public boolean isLineUp() {
        return isLineUp;
    }

    public UserModel getUserModel() {
        return userModel;
    }
}
