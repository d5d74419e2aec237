/*
 * Wraps one SendGiftModelAll reference, stored as given without copying, so changes made to that
 * model elsewhere show through the getter.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;

public class ChatSendGiftEvent {
    SendGiftModelAll send_all;

    public ChatSendGiftEvent(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }

    public SendGiftModelAll getSend_all() {
        return send_all;
    }

    public void setSend_all(SendGiftModelAll send_all) {
        this.send_all = send_all;
    }
}
