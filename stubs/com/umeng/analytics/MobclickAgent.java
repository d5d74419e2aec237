// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): no analytics service here; page
// and custom events go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "pause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d("MobclickAgent", "event " + eventId + " " + map);
    }
}
