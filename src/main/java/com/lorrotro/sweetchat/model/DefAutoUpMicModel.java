/*
 * Groups three int fields, mb_micnum, type and micnum, with a UserModel reference; its accessors
 * only store and return them.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.user.UserModel;

public class DefAutoUpMicModel extends BaseModel {

    int mb_micnum;
    int type;
    int micnum;
    /**
     * setUserModel keeps the given reference itself, so later changes made through that object
     * show up through getUserModel; it is null until set.
     */
    UserModel userModel;

    public int getMb_micnum() {
        return mb_micnum;
    }

    public void setMb_micnum(int mb_micnum) {
        this.mb_micnum = mb_micnum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
