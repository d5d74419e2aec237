/*
 * Event carrying a single UserModel, held in topUserModel, that receivers read and may replace
 * through the setter.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.user.UserModel;

public class UserelationEvent {
    private UserModel topUserModel;

    public UserelationEvent(UserModel topUserModel) {
        this.topUserModel = topUserModel;
    }

    public UserModel getTopUserModel() {
        return topUserModel;
    }

    public void setTopUserModel(UserModel topUserModel) {
        this.topUserModel = topUserModel;
    }
}
