/*
 * Has the same shape as ChatSendGiftEvent and NestSendGiftEvent: one SendGiftModelAll kept by
 * reference, so only the class distinguishes this event.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;

public class SendGiftEvent {
    SendGiftModelAll send_all;

    public SendGiftEvent(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }

    public SendGiftModelAll getSend_all() {
        return send_all;
    }

    public void setSend_all(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }
}
