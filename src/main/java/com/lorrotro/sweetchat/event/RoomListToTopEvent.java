/*
 * Carries a single int position, fixed by the constructor and only readable afterward.
 */
package com.lorrotro.sweetchat.event;

public class RoomListToTopEvent {

    private int position;

    public RoomListToTopEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
