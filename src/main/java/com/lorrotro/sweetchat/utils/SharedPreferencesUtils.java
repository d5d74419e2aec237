/*
 * Stores and reads single values in the private "share_data" preferences file, choosing the typed
 * setter or getter by the runtime type of the value or default. Integer, Boolean, Float and Long
 * keep their types; anything else is stored and read as a string. Writes use apply, so they reach
 * disk asynchronously.
 */
package com.lorrotro.sweetchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，值的类型由默认值决定
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are saved through toString, e.g. a Double 1.5 becomes "1.5" and reads
            // back as a String.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // The default's type must match the stored type, or SharedPreferences throws
        // ClassCastException, e.g. reading an int key with a Long default.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
