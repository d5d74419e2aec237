/*
 * Wraps android.util.Log with fixed tags. Every method except e(String, Throwable) writes only
 * while the static isLog flag is true. Messages to e longer than 3000 characters are split into
 * consecutive pieces.
 */
package com.lorrotro.sweetchat.utils;

import android.util.Log;

public class LogUtil {
    private final static String TAG = "xxbook";
    private final static String TAG1 = "monitor";
    private final static String TAG2 = "qwer";
     /**
      * A static boolean defaults to false, so nothing gated by it is logged until some code sets
      * it.
      */
     public   static boolean isLog;
    public static void d(String msg) {
        if (isLog)
        Log.d(TAG, msg);
    }

    public static void d(String file, String msg) {
        if (isLog)
        Log.d(TAG, file + " : " + msg);
    }

    public static void dd(String msg) {
        if (isLog)
            Log.d(TAG1, msg);
    }

    public static void rd(String msg) {
        if (isLog)
            Log.d(TAG2, msg);
    }

    public static void e(String msg, Throwable tr) {
        // Not gated by isLog, so this always logs.
        Log.e(TAG, msg, tr);
    }

    public static void e(String msg) {
        if (isLog){
            // A 7000-character message logs characters 0 to 3000, then recurses on the 4000 that
            // remain, which logs 3000 and then the final 1000. A null msg throws here.
            if (msg.length() > 3000) {
                Log.e(TAG, ""+msg.substring(0, 3000));
                if (msg.length() - 3000 > 3000) {
                    e(msg.substring(3000, msg.length()));
                } else
                    Log.e(TAG, ""+msg.substring(3000, msg.length()));
            } else {
                Log.e(TAG, ""+msg);
            }
        }

    }

    public static void e(String title, String msg) {

        if (isLog){
            if (msg.length() > 3000) {
                Log.e(title, ""+msg.substring(0, 3000));
                if (msg.length() - 3000 > 3000) {
                    // Same chunking as e(String), with the caller's title used as the tag.
                    e(title, msg.substring(3000, msg.length()));
                } else
                    Log.e(title, ""+msg.substring(3000, msg.length()));
            } else {
                Log.e(title, ""+msg);
            }
        }
    }

    public static void i(String msg) {
        if (isLog)
        Log.i(TAG, msg);
    }

    public static void i(String file, String msg) {
        if (isLog)
        Log.i(TAG, file + " : " + msg);
    }

    /**
     * The TAG parameter shadows the class constant, so the caller's tag is used.
     */
    public static void i(String TAG, String msg, Throwable tr) {
        if (isLog)
        Log.i(TAG, msg, tr);
    }
}
