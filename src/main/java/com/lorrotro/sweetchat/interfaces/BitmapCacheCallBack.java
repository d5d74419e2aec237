package com.lorrotro.sweetchat.interfaces;

import android.graphics.Bitmap;

/**
 * Hands back a loaded bitmap with the url it came from, so the caller can cache it.
 */
public interface BitmapCacheCallBack {

    void onBitmapCallBack(String cache_url, Bitmap bitmap);
}
