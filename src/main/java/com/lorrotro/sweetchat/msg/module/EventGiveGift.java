/*
 * Event pairing an integer type with a string payload. Both are fixed at construction and read
 * through getters.
 */
package com.lorrotro.sweetchat.msg.module;

public class EventGiveGift {

    private int mType;
    private String mExt = "";

    public EventGiveGift(int type, String ext) {
        mType = type;
        mExt = ext;
    }

    public String getExt() {
        return mExt;
    }

    public int getType() {
        return mType;
    }
}
