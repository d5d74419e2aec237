package com.lorrotro.sweetchat.friend.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 视频缓存: the cache folder of the video proxy, emptied from the settings screen.
 */
public class VideoCacheUtil {

    public static void cleanVideoCacheDir(Context context) throws IOException {
        File dir = new File(context.getExternalCacheDir(), "video-cache");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
