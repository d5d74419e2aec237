/*
 * A Glide bitmap transformation that mirrors an image left to right. equals, hashCode and the
 * disk-cache key are fixed per class, so every instance is interchangeable in Glide's memory and
 * disk caches.
 */
package com.lorrotro.sweetchat.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class XChangeTransform extends BitmapTransformation {

    private static final String ID = "com.bumptech.glide.load.resource.bitmap.XChange.1";
    private static final int VERSION = 1;
    /**
     * CHARSET comes from Glide's Key interface. These bytes are what updateDiskCacheKey writes, so
     * mirrored results get cache entries apart from unmirrored ones.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * outWidth, outHeight and the pool are unused; the output keeps the source's own dimensions.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        // Mirror the whole source bitmap; its size may be smaller than the target size
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        // The transform has no parameters, so any two instances count as equal.
        return o instanceof XChangeTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public int hashCode() {
        // A fixed value keeps the hash consistent with equals, which treats all instances as
        // equal.
        return 402453602;
    }
}
