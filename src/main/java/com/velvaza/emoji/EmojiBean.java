/*
 * Serializable holder pairing an emoji's name with the resource id that EmojiAdapter decodes to
 * draw it.
 */
package com.velvaza.emoji;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    /**
     * Passed with the app's Resources to EmojiUtils.decodeBitmapFromRes.
     */
    private int mResIndex;
    private String mEmojiName;

    public int getResIndex() {
        return mResIndex;
    }

    public void setResIndex(int mResIndex) {
        this.mResIndex = mResIndex;
    }

    public String getEmojiName() {
        return mEmojiName;
    }

    public void setEmojiName(String mEmojiName) {
        this.mEmojiName = mEmojiName;
    }
}
