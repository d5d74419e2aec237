/*
 * Passes an HMainActivity instance together with a RoomModel. Because this object holds the
 * activity reference, the activity stays reachable by the garbage collector for as long as this
 * object itself is reachable.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

public class PushMainActivityContextEvent {
    HMainActivity mainActivity;
    RoomModel roomModel;

    /**
     * The activity comes first and the room model second. Both are stored by reference, and null
     * is accepted for either.
     */
    public PushMainActivityContextEvent(HMainActivity mainActivity, RoomModel roomModel) {
        this.mainActivity = mainActivity;
        this.roomModel = roomModel;
    }

    public RoomModel getRoomModel() {
        return roomModel;
    }

    public void setRoomModel(RoomModel roomModel) {
        this.roomModel = roomModel;
    }

    public HMainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(HMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
