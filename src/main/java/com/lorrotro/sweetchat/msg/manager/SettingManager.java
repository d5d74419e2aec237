/*
 * Reads and writes four message-notice switches through SharedPreferencesUtils, each an int 1 or 0
 * under its own key. Sound, vibrate and friend-apply read as 1 when never saved, while the
 * stranger switch reads as 0. The setters only store values: setConfig must be called afterwards
 * to merge sound and vibrate into the single NIM notification toggle. openPermissionSetting is a
 * separate helper that opens the system app-details page for this package.
 */
package com.lorrotro.sweetchat.msg.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.netease.nimlib.sdk.NIMClient;

/**
 * 消息通知设置: sound, vibrate, friend-request and stranger switches, stored as 1 (on) or 0 (off).
 */
public class SettingManager {
    private static final String KEY_SOUND = "MSG_NOTICE_SOUND";
    private static final String KEY_VIBRATE = "MSG_NOTICE_VIBRATE";
    private static final String KEY_FRIEND_APPLY = "MSG_NOTICE_FRIEND_APPLY";
    private static final String KEY_STRANGER = "MSG_NOTICE_STRANGER";

    private static SettingManager instance;

    public static synchronized SettingManager getInstance() {
        if (instance == null) {
            instance = new SettingManager();
        }
        return instance;
    }

    public int getMsgNoticeSound(Context context) {
        return (int) SharedPreferencesUtils.getParam(context, KEY_SOUND, 1);
    }

    public void setMsgNoticeSound(Context context, int value) {
        SharedPreferencesUtils.setParam(context, KEY_SOUND, value);
    }

    public int getMsgNoticeVibrate(Context context) {
        return (int) SharedPreferencesUtils.getParam(context, KEY_VIBRATE, 1);
    }

    public void setMsgNoticeVibrate(Context context, int value) {
        SharedPreferencesUtils.setParam(context, KEY_VIBRATE, value);
    }

    public int getFriendApplyNotice(Context context) {
        return (int) SharedPreferencesUtils.getParam(context, KEY_FRIEND_APPLY, 1);
    }

    public void setFriendApplyNotice(Context context, int value) {
        SharedPreferencesUtils.setParam(context, KEY_FRIEND_APPLY, value);
    }

    /**
     * 1 means messages from strangers raise no notification.
     */
    public int getStarangerNotice(Context context) {
        return (int) SharedPreferencesUtils.getParam(context, KEY_STRANGER, 0);
    }

    public void setStarangerNotice(Context context, int value) {
        SharedPreferencesUtils.setParam(context, KEY_STRANGER, value);
    }

    /**
     * Notices stay on while sound or vibrate is on.
     */
    public void setConfig(Context context) {
        // Any value other than 1 counts as off. Example: sound 0 and vibrate 1 keeps notifications
        // on; only when both are not 1 are they turned off.
        NIMClient.toggleNotification(getMsgNoticeSound(context) == 1 || getMsgNoticeVibrate(context) == 1);
    }

    public static void openPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
