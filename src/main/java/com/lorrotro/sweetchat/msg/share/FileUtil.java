/*
 * Static file helpers: extension parsing, recursive directory delete and creation of an app folder
 * under the public Pictures directory.
 */
package com.lorrotro.sweetchat.msg.share;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * @return 扩展名（不含点），没有时为空
     */
    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            // No dot, or a dot as the last character, gives "". For example, "a.tar.gz" gives
            // "gz", "photo." gives "", and ".bashrc" gives "bashrc".
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * 删除目录及其下所有文件
     */
    public static void cleanCustomDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    cleanCustomDir(f.getAbsolutePath());
                } else {
                    // Delete results are not checked. A file that stays behind also makes the
                    // final directory delete fail without notice.
                    f.delete();
                }
            }
        }
        // Contents are removed first because File.delete removes a directory only when it is
        // empty.
        dir.delete();
    }

    /**
     * @return 图片保存目录：Pictures/应用名/子目录（不存在时创建）
     */
    public static String getSaveImage(String appName, String dirName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName + File.separator + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
