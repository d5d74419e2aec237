package com.lorrotro.sweetchat;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.mqtt3.Mqtt3BlockingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Mqtt;
import standin.server.Req;
import standin.server.State;

/** The stand-in server answers an encrypted POST as the app sends it, and its broker relays MQTT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInServerTest {

    @Before
    public void setUp() {
        StandIn.start();
        State.reset();
    }

    @Test
    public void answersGetUserinfoAndRelaysMqtt() throws Exception {
        JSONObject demo = State.get().usersList().get(0);
        String body = Req.encrypt("user_id=" + demo.getString("user_id") + "&appKey=YOUR_APP_KEY");
        String answer = new OkHttpClient().newCall(new Request.Builder().url("https://api.app.example//api/user/getUserinfo")
                .post(new FormBody.Builder().add("data", body).build()).build()).execute().body().string();
        JSONObject o = JSON.parseObject(answer);
        assertEquals("ok", o.getString("status"));
        assertEquals("Demo", o.getJSONObject("data").getString("nickname"));

        Mqtt.listen((topic, payload, client) -> {
            if (topic.startsWith("msg/")) Mqtt.publish("room1", "re:" + payload);
        });
        Mqtt3BlockingClient c = MqttClient.builder().useMqttVersion3().identifier("500001")
                .serverHost("mqtt.chatserver.example").serverPort(1883).buildBlocking();
        c.connectWith().simpleAuth().username("500001").password("1".getBytes()).applySimpleAuth().send();
        try (Mqtt3BlockingClient.Mqtt3Publishes publishes = c.publishes(com.hivemq.client.mqtt.MqttGlobalPublishFilter.ALL)) {
            c.subscribeWith().topicFilter("room1").send();
            c.publishWith().topic("msg/1/0").payload("hi".getBytes(StandardCharsets.UTF_8)).send();
            assertEquals("re:hi", new String(publishes.receive(5, TimeUnit.SECONDS).get().getPayloadAsBytes(), StandardCharsets.UTF_8));
        }
        c.disconnect();
    }
}
