/*
 * Creates and names the app's message notification channel when both the device and the app's
 * target SDK are at least O. createNIMMessageNotificationChannel adjusts the name and description
 * for the locale, then creates the channel only if none with the fixed id exists. getNIMChannelId
 * returns that id, or null when channels do not apply.
 */
package com.lorrotro.sweetchat.msg.notice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lorrotro.sweetchat.R;

import java.util.Locale;

class NotificationChannelCompat26 {
    private static final String NIM_CHANNEL_ID = "wowo_channel_001";
            /**
             * Defaults for the channel's name and description; configLanguage may overwrite both
             * before the channel is built.
             */
            private static String NIM_CHANNEL_NAME = "2131755075 notice";
            private static String NIM_CHANNEL_DESC = "2131755075 notice";

    static String getNIMChannelId(Context context) {
        if (isBuildAndTargetO(context)) {
            return NIM_CHANNEL_ID;
        }

        return null;
    }

    static void createNIMMessageNotificationChannel(Context context) {
        if (!isBuildAndTargetO(context)) {
            return;
        }
        configLanguage(context);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            NotificationChannel channel = notificationManager.getNotificationChannel(NIM_CHANNEL_ID);
            // An existing channel is left as it is, so a name or description chosen later only
            // reaches a channel created fresh.
            if (channel == null) {
                notificationManager.createNotificationChannel(buildNIMMessageChannel());
            }
        }
    }

    private static NotificationChannel buildNIMMessageChannel() {
        final NotificationChannel channel =
                new NotificationChannel(NIM_CHANNEL_ID, NIM_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

        channel.setDescription(NIM_CHANNEL_DESC);
        channel.enableVibration(true);
        channel.setShowBadge(false);

        return channel;
    }

    /**
     * Both conditions must hold; a device on O running an app that targets a lower SDK gets no
     * channel and a null id.
     */
    private static boolean isBuildAndTargetO(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }

    private static void configLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Matches a language code ending in "zh". Name and description then become the fixed
        // prefix followed by the R.string.tongzhi_5660bcd256ba0012c41d3d6f22c17472 text.
        if (language != null && language.endsWith("zh")) {
            NIM_CHANNEL_NAME = "2131755075" +
                    context.getResources().getString(R.string.tongzhi_5660bcd256ba0012c41d3d6f22c17472);
            NIM_CHANNEL_DESC = "2131755075" +
                    context.getResources().getString(R.string.tongzhi_5660bcd256ba0012c41d3d6f22c17472);
        }
    }
}
