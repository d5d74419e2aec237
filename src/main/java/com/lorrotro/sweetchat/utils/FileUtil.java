/*
 * Two file helpers: formatting a byte count with two decimals in B, KB, MB or GB using units of
 * 1024, and recursively emptying a directory.
 */
package com.lorrotro.sweetchat.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件大小转成 B/KB/MB/GB 文字
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: 1536 gives "1.50KB" and 500 gives "500.00B".
        if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        }
        return df.format((double) fileS / 1073741824) + "GB";
    }

    /**
     * 删除目录下的所有文件和子目录（保留目录本身）
     */
    public static void delectDirs(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles is null for a path that does not exist or is not a directory, so such a call
        // does nothing.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children are emptied first because delete fails on a non-empty directory.
                delectDirs(f.getAbsolutePath());
            }
            f.delete();
        }
    }
}
