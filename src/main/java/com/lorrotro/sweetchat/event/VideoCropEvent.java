/*
 * Event describing a cropped video by its path, height and width, with all three values settable
 * after construction.
 */
package com.lorrotro.sweetchat.event;

public class VideoCropEvent {
    private String videoString = "";
    private int videoHeight = 0;
    private int videoWdith = 0;

    /**
     * The arguments come in the order height then width, and the width is stored in videoWdith and
     * read back through getVideoWdith.
     */
    public VideoCropEvent(String path, int videoHeight, int videoWidth) {
        this.videoString = path;
        this.videoHeight = videoHeight;
        this.videoWdith = videoWidth;
    }

    public String getVideoString() {
        return videoString;
    }

    public void setVideoString(String videoString) {
        this.videoString = videoString;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWdith() {
        return videoWdith;
    }

    public void setVideoWdith(int videoWdith) {
        this.videoWdith = videoWdith;
    }
}
