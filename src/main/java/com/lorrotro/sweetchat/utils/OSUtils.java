/*
 * Reports true only when Build.MANUFACTURER equals "vivo", ignoring case.
 */
package com.lorrotro.sweetchat.utils;

import android.content.Context;
import android.os.Build;

/**
 * 机型判断
 */
public class OSUtils {

    /**
     * vivo 机型的输入法需要单独适配（弹出键盘时窗口不会自动上移）
     */
    public static boolean isLorrotroAdaptationInput(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
