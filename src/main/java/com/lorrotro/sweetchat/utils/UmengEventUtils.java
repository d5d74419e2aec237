/*
 * Sends a custom Umeng analytics event only once the application reports Umeng as initialized; any
 * exception from the check or the send is printed and swallowed, never thrown.
 */
package com.lorrotro.sweetchat.utils;

import android.content.Context;

import com.lorrotro.sweetchat.app.HalanApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟自定义事件
 */
public class UmengEventUtils {

    public static void onEvent(Context context, String eventId) {
        try {
            if (HalanApplication.getInstance().isInitUmeng()) {
                MobclickAgent.onEvent(context, eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
