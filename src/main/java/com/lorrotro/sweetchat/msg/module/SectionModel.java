package com.lorrotro.sweetchat.msg.module;

/**
 * One cell of the picker grid: the camera tile (no image) or a picked image or video.
 */
public class SectionModel {
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private int type;
    private GLImage image;

    public SectionModel(int type, GLImage image) {
        this.type = type;
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public GLImage getImage() {
        return image;
    }
}
