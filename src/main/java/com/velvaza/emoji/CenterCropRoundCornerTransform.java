/*
 * A Glide BitmapTransformation that center-crops the bitmap to the target size and then rounds its
 * corners by a fixed pixel radius. equals, hashCode and updateDiskCacheKey all depend on the
 * radius, so Glide caches one result per radius.
 */
package com.velvaza.emoji;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to fill the view, then rounds its corners by the given
 * radius in pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    /**
     * Shared by hashCode and the disk cache key so that this transformation's cache entries stay
     * apart from other transformations.
     */
    private static final String ID = "com.velvaza.emoji.CenterCropRoundCornerTransform";

    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes before rounding, so the corners are cut from the final size and not from
        // the source picture.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius count as equal, which lets Glide's memory cache reuse
        // their result.
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius is written as 4 bytes after the ID, so radius 8 and radius 16 get different
        // disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
