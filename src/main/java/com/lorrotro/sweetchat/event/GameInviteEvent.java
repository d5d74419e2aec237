/*
 * Holds one private int type, passed to its only constructor.
 */
package com.lorrotro.sweetchat.event;

public class GameInviteEvent {

    private int type;

    public GameInviteEvent(int type) {
        this.type = type;
    }
}
