// Stand-in for Agora RTC's RtcEngine (voice SDK; the real one loads native libraries): no audio is
// sent or heard. It keeps the channel, role, volumes and mixing state, and calls the handler back on
// its own thread: join success, volume reports for the local speaker while broadcasting (volume 0:
// there is no microphone), and the
// audio mixing states (710 playing, 711 paused, 713 stopped, 714 failed for a missing file).
// The users of a channel learn of each other through the stand-in server's MQTT broker (api.app.example,
// port standin.mqtt.port or 1883; client "rtc-<uid>-<n>"): topic "rtc/<channel>" carries {op, uid, to}:
// "join" when a user joins (each one there answers "here" to it), "leave" when one leaves; the engine
// reports them as onUserJoined / onUserOffline.
package io.agora.rtc;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.MqttGlobalPublishFilter;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RtcEngine {

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "agora-rtc-standin");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> volumeReports;
    private String channel;
    private int clientRole = 2;
    private int recordingVolume = 100;
    private String mixingPath;
    private int mixingState = 713;
    private Mqtt3AsyncClient presence;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance != null) {
            instance.leaveChannel();
            instance.thread.shutdownNow();
        }
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance.thread.shutdownNow();
            instance = null;
        }
    }

    public int setLogFile(String path) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        leaveChannel();
        channel = channelName;
        uid = optionalUid;
        post(() -> handler.onJoinChannelSuccess(channelName, optionalUid, 0));
        present(channelName, optionalUid);
        return 0;
    }

    private void present(String channelName, int optionalUid) {
        Mqtt3AsyncClient m = MqttClient.builder().useMqttVersion3().identifier("rtc-" + optionalUid + "-" + System.nanoTime())
                .serverHost("api.app.example").serverPort(Integer.getInteger("standin.mqtt.port", 1883)).buildAsync();
        presence = m;
        m.publishes(MqttGlobalPublishFilter.SUBSCRIBED, p -> {
            JSONObject msg = JSONObject.parseObject(new String(p.getPayloadAsBytes(), StandardCharsets.UTF_8));
            int from = msg.getIntValue("uid");
            if (from == optionalUid || presence != m) return;
            if ("join".equals(msg.getString("op"))) {
                post(() -> handler.onUserJoined(from, 0));
                say(m, channelName, "here", from);
            } else if ("here".equals(msg.getString("op")) && msg.getIntValue("to") == optionalUid) {
                post(() -> handler.onUserJoined(from, 0));
            } else if ("leave".equals(msg.getString("op"))) {
                post(() -> handler.onUserOffline(from, 0));
            }
        });
        m.connect().thenCompose(a -> m.subscribeWith().topicFilter("rtc/" + channelName).qos(MqttQos.AT_LEAST_ONCE).send())
                .thenCompose(a -> say(m, channelName, "join", 0))
                .whenComplete((a, e) -> {
                    // the broker (Moquette 0.17) may drop a connection whose SUBSCRIBE follows its CONNACK at once
                    if (presence == m && (e instanceof MqttSessionExpiredException || e != null && e.getCause() instanceof MqttSessionExpiredException)) {
                        present(channelName, optionalUid);
                    }
                });
    }

    public int leaveChannel() {
        Mqtt3AsyncClient m = presence;
        if (m != null) say(m, channel, "leave", 0).whenComplete((a, e) -> m.disconnect());
        presence = null;
        channel = null;
        return 0;
    }

    private CompletableFuture<?> say(Mqtt3AsyncClient m, String channelName, String op, int to) {
        return m.publishWith().topic("rtc/" + channelName).qos(MqttQos.AT_LEAST_ONCE)
                .payload(new JSONObject(true).fluentPut("op", op).fluentPut("uid", uid).fluentPut("to", to).toJSONString()
                        .getBytes(StandardCharsets.UTF_8)).send();
    }

    /** Reports the local speaker every interval ms while in a channel as a broadcaster (role 1) with the mic up. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        if (volumeReports != null) volumeReports.cancel(false);
        if (interval > 0 && !thread.isShutdown()) {
            volumeReports = thread.scheduleAtFixedRate(() -> {
                if (channel == null || clientRole != 1 || recordingVolume == 0) return;
                IRtcEngineEventHandler.AudioVolumeInfo me = new IRtcEngineEventHandler.AudioVolumeInfo();
                me.uid = 0;
                me.volume = 0;
                handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{me}, 0);
            }, interval, interval, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingPath = filePath;
        mixingState = filePath != null && new File(filePath).isFile() ? 710 : 714;
        int state = mixingState;
        post(() -> handler.onAudioMixingStateChanged(state, state == 714 ? 701 : 0));
        return 0;
    }

    public int pauseAudioMixing() {
        return mixing(711);
    }

    public int resumeAudioMixing() {
        return mixing(710);
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    private int mixing(int state) {
        if (mixingPath == null || mixingState == 714) return -3;
        mixingState = state;
        post(() -> handler.onAudioMixingStateChanged(state, 0));
        return 0;
    }

    private void post(Runnable r) {
        if (handler != null && !thread.isShutdown()) thread.execute(r);
    }
}
