// Stand-in for the app's MQTT servers (mqtt.chatserver.example:1883 rooms, mqtt.app.example:1883
// single chat): the served Moquette broker embedded on loopback. The app's HiveMQ client talks to it as
// to the real one; the server-side logic of rooms and games listens here (listen) and answers (publish).
package standin.server;

import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Mqtt {

    /** Server-side logic for messages the app publishes (the games answer LinkSendModel on msg/...). */
    public interface Listener {
        void onMessage(String topic, String payload, String clientId) throws Exception;
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static io.moquette.broker.Server broker;

    private Mqtt() {
    }

    /** Adds logic called for every message published by a client, on any topic. */
    public static void listen(Listener l) {
        LISTENERS.add(l);
    }

    /** Publishes as the server (QoS 0) to every subscriber of the topic (a room_id, connected/<wowo_id>...). */
    public static void publish(String topic, String payload) {
        if (broker == null) return;
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "standin");
    }

    static synchronized void start(InetAddress ip) {
        if (broker != null) return;
        Properties p = new Properties();
        p.setProperty("host", ip.getHostAddress());
        p.setProperty("port", Integer.getInteger("standin.mqtt.port", 1883).toString());
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        io.moquette.broker.Server b = new io.moquette.broker.Server();
        try {
            b.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "standin";
                }

                @Override
                public void onPublish(InterceptPublishMessage msg) {
                    String topic = msg.getTopicName();
                    String payload = msg.getPayload().toString(StandardCharsets.UTF_8);
                    String client = msg.getClientID();
                    super.onPublish(msg);
                    if ("standin".equals(client)) return;
                    for (Listener l : LISTENERS) {
                        try {
                            l.onMessage(topic, payload, client);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                    error.printStackTrace();
                }
            }));
            broker = b;
        } catch (Exception e) {
            System.out.println("[standin] MQTT broker not started: " + e);
        }
    }
}
