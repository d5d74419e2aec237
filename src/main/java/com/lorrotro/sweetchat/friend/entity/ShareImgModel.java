package com.lorrotro.sweetchat.friend.entity;

import java.io.Serializable;

/**
 * 发布动态选中的图片; an empty path stands for the add button.
 */
public class ShareImgModel implements Serializable {
    private String path;

    public ShareImgModel() {
    }

    public ShareImgModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
