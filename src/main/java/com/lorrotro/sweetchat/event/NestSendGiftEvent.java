/*
 * Holds one SendGiftModelAll by reference. Its fields match ChatSendGiftEvent and SendGiftEvent,
 * so receivers tell these apart only by class.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;

public class NestSendGiftEvent {
    SendGiftModelAll send_all;

    public NestSendGiftEvent(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }

    public SendGiftModelAll getSend_all() {
        return send_all;
    }

    public void setSend_all(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }
}
