/*
 * Immutable pair of an int pos and a json string, both set by the constructor and read through
 * getters.
 */
package com.lorrotro.sweetchat.event;

public class LookPhotoNewEvent {

    private int pos;
    private String json;

    public LookPhotoNewEvent(int pos, String json) {
        this.pos = pos;
        this.json = json;
    }

    public int getPos() {
        return pos;
    }

    public String getJson() {
        return json;
    }
}
