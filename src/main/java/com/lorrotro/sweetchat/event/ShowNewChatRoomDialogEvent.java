/*
 * Event carrying a room as a JSON string for showing the new chat room dialog, with an optional
 * novice type.
 */
package com.lorrotro.sweetchat.event;

public class ShowNewChatRoomDialogEvent {
    String roomjson;

    public ShowNewChatRoomDialogEvent(String roomjson) {
        this.roomjson = roomjson;
    }

    public String getRoomjson() {
        return roomjson;
    }

    public void setRoomjson(String roomjson) {
        this.roomjson = roomjson;
    }

    /**
     * The constructor never sets this, so it reads 0 until setNoviceType is called.
     */
    private int noviceType;

    public int getNoviceType() {
        return noviceType;
    }

    public void setNoviceType(int noviceType) {
        this.noviceType = noviceType;
    }
}
