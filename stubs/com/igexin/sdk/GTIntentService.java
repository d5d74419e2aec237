// Stand-in for Getui push (com.igexin.sdk.GTIntentService): the service the app extends to receive
// push callbacks. PushManager starts it with each pass-through payload (extra PushManager.PAYLOAD);
// onStartCommand hands that to onReceiveMessageData as a GTTransmitMessage. The other callbacks
// (client id, online state, commands, notifications) are never called here.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String payload = intent == null ? null : intent.getStringExtra(PushManager.PAYLOAD);
        if (payload != null) {
            String id = String.valueOf(startId);
            onReceiveMessageData(this, new GTTransmitMessage("standin", id, id, payload.getBytes(StandardCharsets.UTF_8),
                    getPackageName(), "standin"));
        }
        return START_NOT_STICKY;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
