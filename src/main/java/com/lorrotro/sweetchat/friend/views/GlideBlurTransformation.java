/*
 * Glide transformation that center-crops an image to the target size and then blurs it through
 * MyCommonUtil.blurBitmap. Its cache identity is the fixed ID string, so all instances count as
 * equal for Glide's caches whatever Context they hold.
 */
package com.lorrotro.sweetchat.friend.views;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    private static final String ID = "com.lorrotro.sweetchat.friend.views.GlideBlurTransformation";
    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        //指定内缩放宽高度
        return MyCommonUtil.blurBitmap(context, bitmap, 20f, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
