// Stand-in for Getui push (com.igexin.sdk.PushManager). Pushes travel through the stand-in server
// instead of Getui's: bindAlias connects to the server's MQTT broker (api.app.example, port
// standin.mqtt.port or 1883) and subscribes to "push/<alias>" (standin.server.Push sends there); each
// message starts the registered GTIntentService with the payload in the extra PAYLOAD, as the SDK hands
// pass-through messages to that service. unBindAlias drops the connection. Feedback answers false
// (no Getui server to report to).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.MqttGlobalPublishFilter;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;

public class PushManager {
    static final String PAYLOAD = "standin.push.payload";
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> service;
    private Mqtt3AsyncClient mqtt;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.service = service;
    }

    public void setPrivacyPolicyStrategy(Context context, boolean agreed) {
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (alias.equals(this.alias) && mqtt != null) return true;
        drop();
        this.alias = alias;
        Context app = this.context != null ? this.context : context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        mqtt = MqttClient.builder().useMqttVersion3().identifier("push-" + alias)
                .serverHost("api.app.example").serverPort(Integer.getInteger("standin.mqtt.port", 1883)).buildAsync();
        mqtt.publishes(MqttGlobalPublishFilter.SUBSCRIBED, p -> {
            String payload = new String(p.getPayloadAsBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (service != null) main.post(() -> app.startService(new Intent(app, service).putExtra(PAYLOAD, payload)));
        });
        Mqtt3AsyncClient m = mqtt;
        m.connect().thenCompose(ack -> m.subscribeWith().topicFilter("push/" + alias).qos(MqttQos.AT_LEAST_ONCE).send());
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (!alias.equals(this.alias)) return false;
        drop();
        return true;
    }

    private void drop() {
        if (mqtt != null) mqtt.disconnect();
        mqtt = null;
        alias = null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
