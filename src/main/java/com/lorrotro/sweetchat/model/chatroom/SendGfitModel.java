/*
 * Pairs a UserModel with a SendGiftModelAll gift batch; both are stored by reference and returned
 * as given, with no logic beyond the accessors.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.user.UserModel;

public class SendGfitModel extends BaseModel {
    UserModel user;
    SendGiftModelAll send_all;

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public SendGiftModelAll getSend_all() {
        return send_all;
    }

    public void setSend_all(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }
}
