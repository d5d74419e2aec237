/*
 * Runs a bindable service that can raise itself to the foreground with a silent notification. Each
 * bind returns one shared GuardBinder that points back at this service. A client then calls
 * forceForeground, which starts the service and attaches the notification built by
 * getNotification. When clients unbind, onUnbind calls stopSelf.
 */
package com.lorrotro.sweetchat.service.guard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.lorrotro.sweetchat.R;

public class GuardService extends Service {
    private NotificationManager mNotificationManager;



    /**
     * The same binder serves every bind, and onBind refreshes its reference first.
     */
    private final GuardBinder guardBind = new GuardBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        initNoticeManager();
    }

    public void initNoticeManager() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        guardBind.onBind(this);
        return guardBind;
    }

    public void forceForeground() {
        // Below Android P (API 28) nothing happens.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Intent intent = new Intent(this, GuardService.class);
                // startForegroundService obliges the service to call startForeground soon after,
                // which the next lines do.
                ContextCompat.startForegroundService(this, intent);
                Notification notification = getNotification();
                if (notification != null) {
                    // Id 1 is non-zero, as startForeground requires, and a null notification skips
                    // the call.
                    startForeground(1, notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Ends the started state that forceForeground began, so the service stops once clients
        // unbind.
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private Notification getNotification() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Covers calls made before onCreate fetched the manager.
                if (mNotificationManager == null) {
                    initNoticeManager();
                }
                String channelName =  getResources().getString(R.string.sweetchatxinxifuwu_ef1256a56b1470979d6105b2138383cc);
                String channelDescription = getResources().getString(R.string.jieshousweetchatneib_8ba1d266e6bbcbf56d28f77412cb87b0);
                // Creating a channel whose id already exists updates its name and description
                // rather than failing, so repeated calls are harmless. The builder below uses the
                // same id.
                NotificationChannel channel =
                        new NotificationChannel("wowo_01", channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(channelDescription);
                channel.enableVibration(false);
                channel.enableLights(false);
                // Sound, vibration and lights are off, which keeps the high-importance channel
                // silent.
                channel.setSound(null, null);
                mNotificationManager.createNotificationChannel(channel);

                Notification notification =
                        new Notification.Builder(this, "wowo_01")
                                .setContentTitle(getResources().getString(R.string.app_name))
                                .setContentText(getResources().getString(R.string.zhengzaishiyonghouta_e42f56f4bdf512c47bcbb74e6c159db0))
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setChannelId("wowo_01")
                                .build();
                return notification;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached below API 28 or if building throws.
        return null;
    }

}
