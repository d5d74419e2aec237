/*
 * Builds one app storage directory path, caches it in the static mAppStoregePath, and reports
 * whether that location can be written to. The path is the external cache dir or, failing that,
 * MyCommonUtil.rootPath plus the package name, with the wowo_chat folder appended. getMsgRootPath
 * builds it the first time it is needed. The readiness and space checks read mAppStoregePath
 * directly, so they see an empty path until initAppStorege or getMsgRootPath has run.
 */
package com.lorrotro.sweetchat.msg.manager;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.lorrotro.sweetchat.msg.share.NimUIKit;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.io.IOException;

public class AppStorege {

    private static String WOWO_FOLDER = "wowo_chat";
    private static String mAppStoregePath = "";

    public static final long K = 1024; // 1K
    public static final long M = K * K; // 1M
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, the minimum hasEnoughSpaceForWrite accepts.
     */
    public static final long THRESHOLD_MIN_SPCAE = 20 * M; // 存储空间报警线20M

    public static final long THRESHOLD_WARNING_SPACE = 100 * M; // 存储空间报警线100M（可用于提示用户添加空间）

    public static  void initAppStorege(Context context){
        getAppCacheDir(context);
    }

    private static String getAppCacheDir(Context context) {
        String cacheDir = null;

        try {
            // A null external cache dir, or an IOException from getCanonicalPath, leaves cacheDir
            // null, and the empty check below then switches to the fallback path.
            if(context.getExternalCacheDir() != null)
            {
                cacheDir = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = MyCommonUtil.rootPath(context) + "/" + context.getPackageName();
        }
        // Assigns and returns in one step, so every call overwrites the cache; for example, a
        // cache dir of /x/cache yields /x/cache/wowo_chat.
        return mAppStoregePath = cacheDir + "/" + WOWO_FOLDER;
    }

    /**
     * 获取SDK消息存储的根路径
     */
    public static String getMsgRootPath(Context context) {
        // An empty cache means the path has not been built yet; once built, it is returned without
        // using either context.
        if (TextUtils.isEmpty(mAppStoregePath)) {
            // Prefers the NimUIKit context when one is set and falls back to the caller's context
            // otherwise.
            if (((NimUIKit.getContext()) == null))
                return getAppCacheDir(context);
            else
                return getAppCacheDir(NimUIKit.getContext());
        } else {
            return mAppStoregePath;
        }
    }

    /**
     * SDK缓存目录的存储空间是否准备好
     */
    public static boolean isSdkStorageReady() {
        String sRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Only a path under the external storage root depends on the mount state; an empty path,
        // or one outside that root, counts as ready.
        if (TextUtils.isEmpty(mAppStoregePath) == false &&
                mAppStoregePath.startsWith(sRoot)) {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }

        return true;
    }

    /**
     * 判断SDCard的剩余空间是否大于20M
     */
    public static boolean hasEnoughSpaceForWrite(Context context) {
        if (!isSdkStorageReady()) {
            return false;
        }
        return getAvailableExternalSize() >= THRESHOLD_MIN_SPCAE;
    }

    /**
     * 获取SDCard的剩余空间
     */
    public static long getAvailableExternalSize() {
        // Measures the partition holding mAppStoregePath, not necessarily the external storage
        // root.
        return getResidualSpace(mAppStoregePath);
    }

    /**
     * 获取某个目录所在存储空间的剩余空间
     */
    private static long getResidualSpace(String path) {

        try {
            // Any exception, such as StatFs rejecting an empty or invalid path, yields 0 bytes, so
            // hasEnoughSpaceForWrite returns false.
            StatFs fs = new StatFs(path);

            long blockSize = fs.getBlockSize();

            long availableBlocks = fs.getAvailableBlocks();

            // For example, 5000 available blocks * 4096 bytes = 20,480,000 bytes, just under the
            // 20,971,520-byte threshold.
            return availableBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
