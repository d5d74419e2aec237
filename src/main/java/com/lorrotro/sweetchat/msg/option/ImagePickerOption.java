/*
 * Serializable picker settings whose setters return this so they can be chained, e.g.
 * setPickType(PickType.Video).setSelectMax(1). The defaults are images only, multi-select, up to
 * nine items, camera tile shown and no crop. Setters store values unchecked, so a selectMax of 0
 * or below is kept as is.
 */
package com.lorrotro.sweetchat.msg.option;

import java.io.Serializable;

/**
 * 图片/视频选择的参数：类型、是否多选、最多张数、是否显示拍照、是否裁剪
 */
public class ImagePickerOption implements Serializable {

    /**
     * All means images and videos together. ImagePicker's imageOnly and videoOnly are both false
     * for it.
     */
    public enum PickType {
        Image, Video, All
    }

    private PickType pickType = PickType.Image;
    private boolean multiMode = true;
    private int selectMax = 9;
    private boolean showCamera = true;
    private boolean crop = false;

    public PickType getPickType() {
        return pickType;
    }

    public ImagePickerOption setPickType(PickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public ImagePickerOption setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ImagePickerOption setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        return this;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public ImagePickerOption setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePickerOption setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }
}
