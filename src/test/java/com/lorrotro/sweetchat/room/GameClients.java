package com.lorrotro.sweetchat.room;

import com.alibaba.fastjson.JSONObject;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.MqttGlobalPublishFilter;
import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException;
import com.hivemq.client.mqtt.mqtt3.Mqtt3BlockingClient;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.LinkSendModel;
import com.lorrotro.sweetchat.utils.BaseJson;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Req;
import standin.server.State;

/** The other players of a room game: MQTT clients as another device's HChatRoomDialog, and the server's game endpoints. */
final class GameClients {

    private GameClients() {
    }

    /** One player: an MQTT client subscribed to the room and to its own topic, as HChatRoomDialog does. */
    static final class Player {
        /** Every player's client, disconnected after each test. */
        static final java.util.List<Mqtt3BlockingClient> CLIENTS = new java.util.ArrayList<>();
        final JSONObject user;
        final Mqtt3BlockingClient c;
        final Mqtt3BlockingClient.Mqtt3Publishes in;

        Player(String name, int coins, String room) {
            user = State.get().newUser(name);
            user.put("coin_num", coins);
            String wowo = user.getString("wowo_id");
            c = MqttClient.builder().useMqttVersion3().identifier(wowo).serverHost("mqtt.chatserver.example").serverPort(1883).buildBlocking();
            CLIENTS.add(c);
            in = c.publishes(MqttGlobalPublishFilter.ALL);
            for (int tries = 1; ; tries++) {
                c.connectWith().simpleAuth().username(wowo).password(user.getString("user_id").getBytes()).applySimpleAuth().send();
                try {
                    c.subscribeWith().topicFilter("connected/" + wowo).send();
                    c.subscribeWith().topicFilter(room).send();
                    break;
                } catch (MqttSessionExpiredException e) {
                    // Moquette 0.17 marks a connection connected only once its CONNACK's write is seen done, on
                    // another thread: a SUBSCRIBE that comes before is taken for one on a closed connection, which it drops
                    if (tries == 3) throw e;
                }
            }
        }

        static void leaveAll() {
            for (Mqtt3BlockingClient c : CLIENTS) if (c.getState().isConnected()) c.disconnect();
            CLIENTS.clear();
        }

        /** As SendServiceMqttMsg: room, sender, msg_class 0, topic msg/<type>/0. */
        void send(LinkSendModel m, String room) {
            m.setRoomid(room);
            m.setSend_wowoid(user.getString("wowo_id"));
            m.setMsg_class(0);
            c.publishWith().topic("msg/" + m.getMsg_type() + "/0").payload(BaseJson.toJson(m).getBytes()).send();
        }

        LinkResultModel next(int type) throws Exception {
            while (true) {
                String s = new String(in.receive(20, TimeUnit.SECONDS).get().getPayloadAsBytes());
                LinkResultModel r = (LinkResultModel) BaseJson.parserObject(LinkResultModel.class, s);
                if (r.getMsg_type() == type) return r;
            }
        }
    }

    /** A POST as the app sends it (the encrypted data field). */
    static String post(String path, String params) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("https://api.app.example/" + path)
                .post(new FormBody.Builder().add("data", Req.encrypt(params + "&appKey=YOUR_APP_KEY")).build()).build()).execute().body().string();
    }
}
