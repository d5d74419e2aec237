package com.lorrotro.sweetchat.drift_bottle.model;

/**
 * Posted when a bottle recording screen opens or closes (mShow) or when a photo was picked
 * (mShowPhoto); the voice pages hide their photo hint on either.
 */
public class EventShow {
    private boolean mShow;
    private boolean mShowPhoto;

    public EventShow(boolean mShow) {
        this.mShow = mShow;
    }

    public EventShow(boolean mShow, boolean mShowPhoto) {
        this.mShow = mShow;
        this.mShowPhoto = mShowPhoto;
    }

    public boolean ismShow() {
        return mShow;
    }

    public boolean ismShowPhoto() {
        return mShowPhoto;
    }
}
