/*
 * Event posted after a gift is sent successfully, carrying the full send result as one
 * SendGiftModelAll object.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;

/**
 * 用户送礼成功
 */

public class UserSendGiftEvent {
    SendGiftModelAll send_all;

    public UserSendGiftEvent(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }

    public SendGiftModelAll getSend_all() {
        return send_all;
    }

    public void setSend_all(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }
}
