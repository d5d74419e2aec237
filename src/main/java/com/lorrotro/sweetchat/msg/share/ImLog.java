/*
 * Writes debug-level logcat lines under the fixed tag ImLog.
 */
package com.lorrotro.sweetchat.msg.share;

import android.util.Log;

/**
 * 云信相关日志
 */
public class ImLog {

    private static final String TAG = "ImLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
