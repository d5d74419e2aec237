/*
 * Process-wide singleton holding the current picker option and one Glide-based thumbnail loader.
 * The option starts as a fresh default, and setOption replaces the whole object, so later reads
 * see the new settings. imageOnly and videoOnly are both false when the pick type is All.
 */
package com.lorrotro.sweetchat.msg.share;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;

/**
 * 图片选择的全局状态：当前选择参数与缩略图加载器
 */
public class ImagePicker {

    private static ImagePicker instance;
    private ImagePickerOption option = DefaultImagePickerOption.getInstance();
    private final ImageLoader imageLoader = new ImageLoader();

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePickerOption getOption() {
        return option;
    }

    public void setOption(ImagePickerOption option) {
        this.option = option;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean videoOnly() {
        return option.getPickType() == ImagePickerOption.PickType.Video;
    }

    public boolean imageOnly() {
        return option.getPickType() == ImagePickerOption.PickType.Image;
    }

    /**
     * 用 Glide 加载本地图片/视频的缩略图
     */
    public static class ImageLoader {

        public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
            // override loads at the given pixel size and centerCrop fills that box, so grid cells
            // get small thumbnails rather than full images.
            Glide.with(context).load(path).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
        }

        public void clearRequest(Activity activity, ImageView imageView) {
            // Cancels any pending or finished Glide load bound to that view.
            Glide.with(activity).clear(imageView);
        }
    }
}
