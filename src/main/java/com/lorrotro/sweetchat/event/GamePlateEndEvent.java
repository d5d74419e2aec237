/*
 * Holds one private int type, passed to its only constructor.
 */
package com.lorrotro.sweetchat.event;

public class GamePlateEndEvent {

    private int type;

    public GamePlateEndEvent(int type) {
        this.type = type;
    }
}
