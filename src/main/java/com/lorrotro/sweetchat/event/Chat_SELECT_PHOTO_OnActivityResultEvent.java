/*
 * Holds an ArrayList of GLImage entries by reference, not as a copy, so whoever holds the list can
 * still alter what getImages returns. A null list is stored unchanged.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.msg.module.GLImage;

import java.util.ArrayList;

public class Chat_SELECT_PHOTO_OnActivityResultEvent {
    ArrayList<GLImage> images;

    public Chat_SELECT_PHOTO_OnActivityResultEvent(ArrayList<GLImage> images) {
        this.images = images;
    }

    public ArrayList<GLImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<GLImage> images) {
        this.images = images;
    }
}
