/*
 * Lazily created, process-wide singleton holding an in-memory LRU cache of bitmaps keyed by their
 * url. The cache is measured in bytes, and addCache stores a bitmap only when neither argument is
 * null and the url has no entry yet.
 */
package com.lorrotro.sweetchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天气泡图片的内存缓存（key 为气泡图片 url）
 */
public class AllQpCacheManager {

    private static AllQpCacheManager instance;
    private LruCache<String, Bitmap> bitmapCache;

    private AllQpCacheManager(Context context) {
        initQP();
    }

    public static synchronized AllQpCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AllQpCacheManager(context);
        }
        return instance;
    }

    /**
     * 建立缓存，最多占用八分之一的可用内存
     */
    public void initQP() {
        if (bitmapCache == null) {
            // One eighth of the heap limit in bytes, e.g. a 64MB maxMemory gives an 8MB cache;
            // sizeOf must use the same unit, hence getByteCount.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
    }

    public LruCache<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public void addCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null && bitmapCache.get(url) == null) {
            bitmapCache.put(url, bitmap);
        }
    }
}
