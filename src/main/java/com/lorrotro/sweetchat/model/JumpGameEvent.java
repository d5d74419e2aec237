/*
 * Holds one URL string in a package-private field, exposed through a getter and setter.
 */
package com.lorrotro.sweetchat.model;

public class JumpGameEvent {
    String h5_room_url;

    public String getH5_room_url() {
        return h5_room_url;
    }

    public void setH5_room_url(String h5_room_url) {
        this.h5_room_url = h5_room_url;
    }
}
