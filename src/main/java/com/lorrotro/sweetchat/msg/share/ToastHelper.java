/*
 * Shows a text toast and cancels the one shown before, so only the latest stays; all three entry
 * points share the static sToast and differ only in duration or string lookup.
 */
package com.lorrotro.sweetchat.msg.share;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司：同一时间只保留一个，新的替换旧的
 */
public class ToastHelper {

    private static Toast sToast;

    public static void showToast(Context context, String text) {
        showToastInner(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String text) {
        showToastInner(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, int stringId) {
        showToastInner(context, context.getString(stringId), Toast.LENGTH_LONG);
    }

    private static void showToastInner(Context context, String text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        // The toast is built from the application context, so the static field does not keep a
        // caller's Activity alive.
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }
}
