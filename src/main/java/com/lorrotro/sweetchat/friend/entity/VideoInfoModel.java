/*
 * Serializable holder of a cover string and int width and height, with plain accessors that
 * neither check nor scale the values.
 */
package com.lorrotro.sweetchat.friend.entity;

import java.io.Serializable;

/**
 * 动态视频信息: 封面和宽高.
 */
public class VideoInfoModel implements Serializable {
    private String cover;
    /**
     * Width and height start at 0 when never set, so an aspect ratio computed from them would
     * divide by zero.
     */
    private int width;
    private int height;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
