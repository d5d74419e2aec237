/*
 * Stores and reads string values in a named private SharedPreferences file; writes are applied
 * asynchronously, and a missing key reads back as an empty string.
 */
package com.lorrotro.sweetchat.utils.msg_util;

import android.content.Context;

/**
 * 按文件名和 key 存取字符串
 */
public class SharedPreferencesUtil {

    public static void setStringSharedPreferences(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getStringSharedPreferences(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
