package com.lorrotro.sweetchat.utils;

import android.content.Context;

/**
 * 通用小工具
 */
public class Util {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * true when called again within MIN_CLICK_DELAY_TIME ms of the last call
     */
    public static boolean isDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isDouble = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isDouble;
    }

    public static String getMyPackageName(Context context) {
        return context.getPackageName();
    }
}
