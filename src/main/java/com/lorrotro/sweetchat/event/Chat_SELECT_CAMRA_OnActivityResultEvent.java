/*
 * Carries a list of GLImage items. The constructor and setter keep the caller's ArrayList itself,
 * so any later edit to that list shows up in getImages.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.msg.module.GLImage;

import java.util.ArrayList;

public class Chat_SELECT_CAMRA_OnActivityResultEvent {
    ArrayList<GLImage> images;

    public Chat_SELECT_CAMRA_OnActivityResultEvent(ArrayList<GLImage> images) {
        this.images = images;
    }

    public ArrayList<GLImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<GLImage> images) {
        this.images = images;
    }
}
