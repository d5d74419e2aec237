/*
 * Wraps one RoomModel reference given at construction. getModel returns that same object, not a
 * copy, and setModel can swap it.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.RoomModel;

public class ShowDintingGameDialogEvent {
    private RoomModel model;

    public ShowDintingGameDialogEvent(RoomModel model) {
        this.model = model;
    }

    public RoomModel getModel() {
        return model;
    }

    public void setModel(RoomModel model) {
        this.model = model;
    }
}
