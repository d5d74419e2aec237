/*
 * Event holding an integer type and a string payload. The one-argument constructor leaves the type
 * at its default of 0.
 */
package com.lorrotro.sweetchat.msg.module;

public class BannerMsgInRoomEvent {

    private int mType;
    private String mExt = "";

    public BannerMsgInRoomEvent(int type, String ext) {
        mType = type;
        mExt = ext;
    }

    public BannerMsgInRoomEvent(String ext) {
        mExt = ext;
    }

    public String getExt() {
        return mExt;
    }

    public int getType() {
        return mType;
    }


}
