/*
 * Decodes a file at a power-of-two sample size chosen from the screen size, optionally capped so
 * neither side exceeds 4096.
 */
package com.lorrotro.sweetchat.msg.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按屏幕大小采样解码图片，避免大图占满内存
 */
public class BitmapDecoder {

    /**
     * 纹理的最大边长
     */
    private static final int MAX_TEXTURE_SIZE = 4096;

    public static Bitmap decodeSampledForDisplay(String path) {
        return decodeSampledForDisplay(path, true);
    }

    public static Bitmap decodeSampledForDisplay(String path, boolean withTextureLimit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode leaves the sizes at -1 for a missing or non-image file, so this
        // returns null before any pixels are allocated.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int reqWidth = NimUIKit.getContext().getResources().getDisplayMetrics().widthPixels;
        int reqHeight = NimUIKit.getContext().getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // Keeps doubling while the halved size still covers the screen on both sides. For example,
        // 8000x6000 on a 1080x1920 screen stops at sample 2, giving 4000x3000.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        if (withTextureLimit) {
            // Can push the size below the screen. For example, 20000x500 goes to sample 8, giving
            // 2500x62.
            while (options.outWidth / sample > MAX_TEXTURE_SIZE || options.outHeight / sample > MAX_TEXTURE_SIZE) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
