/*
 * Each getInstance call returns a new object with ImagePickerOption's field defaults, so changing
 * one never affects another.
 */
package com.lorrotro.sweetchat.msg.option;

/**
 * 默认选择参数：多选图片、最多 9 张、显示拍照、不裁剪；每次取到的是新的一份
 */
public class DefaultImagePickerOption extends ImagePickerOption {

    public static ImagePickerOption getInstance() {
        return new DefaultImagePickerOption();
    }
}
