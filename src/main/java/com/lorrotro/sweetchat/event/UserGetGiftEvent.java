/*
 * Notification that a user received a gift, with a numeric type and a text extra.
 */
package com.lorrotro.sweetchat.event;

// 用户收到礼物时通知
public class UserGetGiftEvent {
    private int mType = 0;
    private String mExt = "";

    public UserGetGiftEvent(int type, String ext) {
        mType = type;
        mExt = ext;
    }

    /**
     * Leaves mType at its default of 0, so this is the same as calling the two-argument form with
     * type 0.
     */
    public UserGetGiftEvent(String ext) {
        mExt = ext;
    }

    public String getExt() {
        return mExt;
    }

    public int getType() {
        return mType;
    }
}
