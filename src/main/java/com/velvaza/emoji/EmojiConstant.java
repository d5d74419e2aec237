package com.velvaza.emoji;

public class EmojiConstant {

    /** Assets folder that holds the sticker images. */
    public static final String STICKER_FOLDER_NAME = "sticker";
}
