/*
 * Carries a BaseActivity reference plus a send-message flag, a room type and a room JSON string.
 * Three constructors take the activity alone, with a room type, or with the flag. No constructor
 * sets the room JSON, so it stays null until setRoom_json is called.
 */
package com.lorrotro.sweetchat.event.chatroom;

import com.lorrotro.sweetchat.base.BaseActivity;

public class ReadyCreateRoomEvent {
    String room_json;
    /**
     * Starts at 0; only the int constructor or setRoomType changes it.
     */
    int roomType = 0;


    public ReadyCreateRoomEvent(BaseActivity context) {
        this.context = context;
        mSendMsg = false;
    }

    public ReadyCreateRoomEvent(BaseActivity context, int roomType) {
        this.context = context;
        mSendMsg = false;
        this.roomType = roomType;
    }

    /**
     * This constructor leaves roomType at its 0 default.
     */
    public ReadyCreateRoomEvent(BaseActivity context, boolean mSendMsg) {
        this.context = context;
        this.mSendMsg = mSendMsg;
    }

    public boolean ismSendMsg() {
        return mSendMsg;
    }

    public void setmSendMsg(boolean mSendMsg) {
        this.mSendMsg = mSendMsg;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    private boolean mSendMsg;

    /**
     * Returns the same field as ismSendMsg.
     */
    public boolean getSendMsg() {
        return mSendMsg;
    }

    public BaseActivity getContext() {
        return context;
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    BaseActivity context;

    public String getRoom_json() {
        return room_json;
    }

    public void setRoom_json(String room_json) {
        this.room_json = room_json;
    }
}
