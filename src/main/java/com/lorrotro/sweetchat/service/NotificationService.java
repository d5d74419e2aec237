/*
 * Runs as a foreground service whose notification reopens the main screen when tapped. Each start
 * command ensures the low-importance channel exists on Android O and later, builds the
 * notification and (re)enters the foreground under a fixed id. Binding is not supported.
 */
package com.lorrotro.sweetchat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

/**
 * Foreground service started while the app is in the background (HMainActivity on
 * AppBackHomeEvent, stopped on AppGoHomeEvent): it shows a notification that brings the main
 * screen back.
 */
public class NotificationService extends Service {

    private static final String CHANNEL_ID = "app_running";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on; creating one with an existing id keeps a
            // single channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent main = new Intent(this, HMainActivity.class);
        // SINGLE_TOP reuses HMainActivity if it is already on top instead of stacking a new copy.
        main.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require a mutability flag on PendingIntents; this one is immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, main, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.app_running_in_background))
                .setContentIntent(pendingIntent)
                .build();
        // The fixed id means repeated starts replace the same notification rather than adding
        // more.
        startForeground(NOTIFICATION_ID, notification);
        // START_NOT_STICKY: if the system kills the service it is not restarted until started
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
