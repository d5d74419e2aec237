// Stand-in for Agora RTM's RtmClient (real-time messaging SDK, a remote service). Messages travel
// through the stand-in server instead of Agora's: the client connects to the server's MQTT broker
// (api.app.example, port standin.mqtt.port or 1883) as "rtm-<user id>", sends every request as JSON
// to topic "rtm/up" {op, uid, channel, to, text, req}, and hears its peer messages and answers on
// "rtm/peer/<user id>" and its channels on "rtm/channel/<channel id>". The server keeps the members
// (standin.server.Rooms). Callbacks come on the MQTT client's threads, as the SDK's come on its own.
package io.agora.rtm;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.MqttGlobalPublishFilter;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class RtmClient {

    static final String HOST = "api.app.example";

    private final RtmClientListener listener;
    private final Map<String, RtmChannel> channels = new ConcurrentHashMap<>();
    private final Map<String, Object> pending = new ConcurrentHashMap<>();
    private final AtomicLong requests = new AtomicLong();
    private Mqtt3AsyncClient mqtt;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        mqtt = MqttClient.builder().useMqttVersion3().identifier("rtm-" + userId)
                .serverHost(HOST).serverPort(Integer.getInteger("standin.mqtt.port", 1883)).buildAsync();
        mqtt.publishes(MqttGlobalPublishFilter.SUBSCRIBED, this::receive);
        mqtt.connect()
                .thenCompose(ack -> mqtt.subscribeWith().topicFilter("rtm/peer/" + userId).qos(MqttQos.AT_LEAST_ONCE).send())
                .whenComplete((ack, e) -> {
                    if (e != null) {
                        fail(callback, 1, e);
                    } else {
                        // Reports one state change, and only on success, unlike the SDK, which
                        // also reports the connecting state first and tells the listener when a
                        // login fails.
                        listener.onConnectionStateChanged(3, 2);
                        if (callback != null) callback.onSuccess(null);
                    }
                });
    }

    public void logout(ResultCallback<Void> callback) {
        if (mqtt == null) {
            fail(callback, 101, null);
            return;
        }
        Mqtt3AsyncClient m = mqtt;
        mqtt = null;
        channels.clear();
        up(m, new JSONObject().fluentPut("op", "logout"))
                .thenCompose(p -> m.disconnect())
                .whenComplete((r, e) -> {
                    listener.onConnectionStateChanged(1, 8);
                    if (callback != null) callback.onSuccess(null);
                });
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        RtmChannel c = new RtmChannel(this, channelId, channelListener);
        channels.put(channelId, c);
        return c;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * The options are ignored, and success only means the broker accepted the publish, unlike the
     * SDK, which fails the callback when the peer is offline.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        done(up(new JSONObject().fluentPut("op", "peer").fluentPut("to", peerId).fluentPut("text", message.getText())), callback);
    }

    public void release() {
        if (mqtt != null) mqtt.disconnect();
        mqtt = null;
        channels.clear();
    }

    CompletableFuture<?> up(JSONObject request) {
        if (mqtt == null) {
            CompletableFuture<?> f = new CompletableFuture<>();
            f.completeExceptionally(new IllegalStateException("not logged in"));
            return f;
        }
        return up(mqtt, request);
    }

    private CompletableFuture<?> up(Mqtt3AsyncClient m, JSONObject request) {
        request.put("uid", userId);
        return m.publishWith().topic("rtm/up").qos(MqttQos.AT_LEAST_ONCE)
                .payload(request.toJSONString().getBytes(StandardCharsets.UTF_8)).send();
    }

    CompletableFuture<?> subscribe(String topic, boolean on) {
        if (mqtt == null) return up(null);
        return on ? mqtt.subscribeWith().topicFilter(topic).qos(MqttQos.AT_LEAST_ONCE).send()
                : mqtt.unsubscribeWith().topicFilter(topic).send();
    }

    /** Sends a request that the server answers on rtm/peer/<uid> with the same req; answer gets it. */
    <T> void ask(JSONObject request, ResultCallback<T> callback) {
        // There is no timeout: if the server never answers, the callback is never called and its
        // entry stays in pending, unlike the SDK, whose channel join and member queries fail once
        // they time out.
        String req = String.valueOf(requests.incrementAndGet());
        pending.put(req, callback);
        up(request.fluentPut("req", req)).whenComplete((r, e) -> {
            if (e != null && pending.remove(req) != null) fail(callback, 1, e);
        });
    }

    @SuppressWarnings("unchecked")
    private void receive(Mqtt3Publish publish) {
        String topic = publish.getTopic().toString();
        JSONObject msg = JSONObject.parseObject(new String(publish.getPayloadAsBytes(), StandardCharsets.UTF_8));
        if (topic.startsWith("rtm/channel/")) {
            RtmChannel c = channels.get(topic.substring("rtm/channel/".length()));
            if (c != null) c.receive(msg);
            return;
        }
        String req = msg.getString("req");
        if (req != null) {
            ResultCallback<Object> callback = (ResultCallback<Object>) pending.remove(req);
            if (callback == null) return;
            if ("members".equals(msg.getString("op"))) {
                List<RtmChannelMember> members = new ArrayList<>();
                JSONArray ids = msg.getJSONArray("members");
                for (int i = 0; i < ids.size(); i++) members.add(new RtmChannelMember(ids.getString(i), msg.getString("channel")));
                callback.onSuccess(members);
            } else {
                callback.onSuccess(null);
            }
        } else if ("peer".equals(msg.getString("op"))) {
            RtmMessage m = new RtmMessage();
            m.setText(msg.getString("text"));
            listener.onMessageReceived(m, msg.getString("from"));
        }
    }

    static void done(CompletableFuture<?> f, ResultCallback<Void> callback) {
        f.whenComplete((r, e) -> {
            if (callback == null) return;
            if (e != null) fail(callback, 1, e);
            else callback.onSuccess(null);
        });
    }

    static void fail(ResultCallback<?> callback, int code, Throwable e) {
        if (callback != null) callback.onFailure(new ErrorInfo(code, e == null ? "" : String.valueOf(e.getMessage())));
    }
}
