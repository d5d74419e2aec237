package com.velvaza.emoji;

import java.io.Serializable;

/**
 * One sticker: an image file in the assets sticker folder.
 */
public class StickerBean implements Serializable {

    private String name;
    private String path;

    public StickerBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
