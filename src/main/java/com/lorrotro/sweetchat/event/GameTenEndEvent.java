/*
 * Holds one private int type, passed to its only constructor.
 */
package com.lorrotro.sweetchat.event;

public class GameTenEndEvent {

    private int type;

    public GameTenEndEvent(int type) {
        this.type = type;
    }
}
