/*
 * Holds one private int type, passed to its only constructor.
 */
package com.lorrotro.sweetchat.event;

public class GameDiceEndEvent {

    private int type;

    public GameDiceEndEvent(int type) {
        this.type = type;
    }
}
