/*
 * Static helpers for Android code: a null-tolerant collection emptiness check, copying a bundled
 * asset into a file on disk, and closing streams without throwing. copyAssetToFile depends on
 * closeQuiet to release both of its streams in its finally block, whichever way the copy ends.
 */
package com.lorrotro.sweetchat.utils.music;

import android.content.Context;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public class CommonUtil {
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId, int errorImageId) {

    }

    /**
     * Null is treated like an empty collection, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Creates destDir if needed, then streams the asset into destFile in 4096-byte chunks. Any
     * failure is only printed, never thrown, so the caller cannot tell whether the copy happened.
     */
    public static void copyAssetToFile(Context context, String assetFileName, String destDir, String fileName) {
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File destFile = new File(dir, fileName);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getResources().getAssets().open(assetFileName);
            // 目标文件已存在且大小一致时不再复制
            if (destFile.exists() && in.available() == destFile.length()) {
                // The finally block still runs here, so the opened asset stream is closed even on
                // this early exit.
                return;
            }
            // Removes the older file whose size differs before the new copy is written.
            destFile.delete();
            out = new FileOutputStream(destFile);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuiet(in);
            closeQuiet(out);
        }
    }

    /**
     * Null is ignored, and an IOException from close is printed rather than rethrown, so this can
     * be called inside finally blocks.
     */
    public static void closeQuiet(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readAppKey() {
        return null;
    }
}
