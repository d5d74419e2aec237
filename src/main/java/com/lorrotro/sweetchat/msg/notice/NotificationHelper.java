/*
 * Builds and shows the app's single message notification, or cancels it. The constructor caches
 * the NotificationManager and makes sure the message channel exists. With notify true,
 * activeCallingNotification clears the cached Notification and calls buildCallingNotification.
 * That method wraps the message in a PendingIntent for HMainActivity and reads the sound and
 * vibration settings. makeNotification then assembles the notification before it is posted; with
 * notify false, the notification is cancelled.
 */
package com.lorrotro.sweetchat.msg.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.manager.SettingManager;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 通知栏
 */
public class NotificationHelper {

    /**
     * Serves as both the notification id and the PendingIntent request code, so each new notice
     * replaces the previous one and cancel removes it.
     */
    private static final int NOTIFY_ID = 264077698;

    private Context context;
    private NotificationManager notificationManager;
    /**
     * Rebuilt on each notify so it carries the latest message and text.
     */
    private Notification notification;//缓冲buffer



    /**
     * 构造方法
     */
    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelCompat26.createNIMMessageNotificationChannel(context);
    }

    /**
     * 开启关闭通知栏
     *
     * @param message
     * @param notify
     */
    public void activeCallingNotification(IMMessage message, boolean notify, String showMsg) {
        // Does nothing when the system service could not be obtained.
        if (notificationManager != null) {
            if (notify) {
                notification = null;
                buildCallingNotification(message, showMsg);
                notificationManager.notify(NOTIFY_ID, notification);
            } else {
                notificationManager.cancel(NOTIFY_ID);
            }
        }
    }

    /**
     * 创建通知栏
     *
     * @param message
     */
    private void buildCallingNotification(IMMessage message, String showMsg) {
        // Always true when reached from activeCallingNotification, which nulls the field first.
        if (notification == null) {
            Intent intent = new Intent();
            intent.setClass(context, HMainActivity.class);
            // The message travels as an extra under this key. FLAG_UPDATE_CURRENT replaces the
            // extras of an existing pending intent with the same request code, so a tap carries
            // the latest message.
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            boolean playRing = false;
            // Sound and vibration are each enabled only when their setting equals 1; any other
            // value leaves them off.
            if (SettingManager.getInstance().getMsgNoticeSound(context) == 1) {//声音
                playRing = true;
            }
            boolean vibrate = false;
            if (SettingManager.getInstance().getMsgNoticeVibrate(context) == 1) {//震动
                vibrate = true;
            }
            notification = makeNotification(contentIntent, context.getString(R.string.app_name), showMsg, showMsg,//消息
                    R.mipmap.ic_launcher, playRing, vibrate);


        }
    }

    /**
     * 构造Notification的函数
     */
    private Notification makeNotification(PendingIntent pendingIntent, CharSequence title, CharSequence message, CharSequence ticker, int icon, boolean playRing, boolean vibrate) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelCompat26.getNIMChannelId(context));
        builder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(ticker)
                .setSmallIcon(icon);
        // Lights are always requested; the other flags are OR-ed in, so with both settings on the
        // value is DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND.
        int defaultFlags = Notification.DEFAULT_LIGHTS;

        if (vibrate) {
            defaultFlags |= Notification.DEFAULT_VIBRATE;
        }
        if (playRing) {
            defaultFlags |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaultFlags);
        return builder.build();
    }
}
