/*
 * Two static helpers: a circular image load that passes straight to GlideUtils, and a file copy
 * that reports success as a boolean instead of throwing.
 */
package com.lorrotro.sweetchat.msg.share;

import android.content.Context;
import android.widget.ImageView;

import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片加载与复制
 */
public class ImageUtils {

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadCircleImage(context, url, imageView);
    }

    /**
     * @return 复制成功为 true
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[4096];
            int len;
            // Reads up to 4096 bytes per pass until -1 marks the end of the stream, and writes
            // only the len bytes actually read.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing source or an unwritable target, is printed and
            // reported as false.
            e.printStackTrace();
            return false;
        }
    }
}
