/*
 * Wraps a single towowoid string set at construction and replaceable later. No null or empty check
 * is made.
 */
package com.lorrotro.sweetchat.event;

public class SetRoomBlackEvent {
    String towowoid;

    public SetRoomBlackEvent(String towowoid) {
        this.towowoid = towowoid;
    }

    public String getTowowoid() {
        return towowoid;
    }

    public void setTowowoid(String towowoid) {
        this.towowoid = towowoid;
    }
}
