/*
 * Groups an int micnum with two UserModel references, one read through getmUserModel and one
 * through getToUserModel.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.user.UserModel;

public class GoGiftAnimEvent {
   int micnum;
    UserModel mUserModel;
    UserModel toUserModel;

    /**
     * Both user models are stored by reference. The order is the int first, then mUserModel, then
     * toUserModel, and passing the two users the wrong way round compiles without error.
     */
    public GoGiftAnimEvent(int micnum, UserModel mUserModel, UserModel toUserModel) {
        this.micnum = micnum;
        this.mUserModel = mUserModel;
        this.toUserModel = toUserModel;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public UserModel getmUserModel() {
        return mUserModel;
    }

    public void setmUserModel(UserModel mUserModel) {
        this.mUserModel = mUserModel;
    }

    public UserModel getToUserModel() {
        return toUserModel;
    }

    public void setToUserModel(UserModel toUserModel) {
        this.toUserModel = toUserModel;
    }
}
