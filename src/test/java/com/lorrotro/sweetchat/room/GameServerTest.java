package com.lorrotro.sweetchat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.model.GameTenResultModel;
import com.lorrotro.sweetchat.model.SingleInfoModel;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.MqttGlobalPublishFilter;
import com.hivemq.client.mqtt.mqtt3.Mqtt3BlockingClient;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.DiceSendModel;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.LinkSendModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.utils.BaseJson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Req;
import standin.server.State;

/**
 * The games' server side over MQTT, with the app's own LinkSendModel/LinkResultModel JSON: the turntable
 * (invite, join, spins, winner takes the pot), the dice (invite, join, bet, roll) and the recharge prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameServerTest {

    /** One player: an MQTT client subscribed to the room and to its own topic, as HChatRoomDialog does. */
    static final class Player {
        final JSONObject user;
        final Mqtt3BlockingClient c;
        final Mqtt3BlockingClient.Mqtt3Publishes in;

        Player(String name, int coins, String room) {
            user = State.get().newUser(name);
            user.put("coin_num", coins);
            String wowo = user.getString("wowo_id");
            c = MqttClient.builder().useMqttVersion3().identifier(wowo).serverHost("mqtt.chatserver.example").serverPort(1883).buildBlocking();
            c.connectWith().simpleAuth().username(wowo).password(user.getString("user_id").getBytes()).applySimpleAuth().send();
            in = c.publishes(MqttGlobalPublishFilter.ALL);
            c.subscribeWith().topicFilter("connected/" + wowo).send();
            c.subscribeWith().topicFilter(room).send();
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

    @Before
    public void setUp() {
        System.setProperty("standin.game.seconds", "2");
        StandIn.start();
    }

    /** The players made here leave the shared state, so later tests find the server as it starts. */
    @After
    public void tearDown() {
        State.reset();
    }

    @Test
    public void turntableRound() throws Exception {
        String room = "plate" + State.get().nextId();
        Player a = new Player("A", 100, room);
        Player b = new Player("B", 100, room);
        Player poor = new Player("Poor", 5, room);
        PlateSendModel check = new PlateSendModel();
        check.setMsg_type(2070);
        check.setGame_type("TurnNew");
        a.send(check, room);
        assertEquals(1, a.next(2071).getGame_status());

        PlateSendModel invite = new PlateSendModel();
        invite.setMsg_type(2079);
        invite.setGame_type("TurnNew");
        invite.setCoin_num_need("50");
        invite.setPeople_num("2");
        a.send(invite, room);
        LinkResultModel inv = b.next(2081);
        assertEquals("50", inv.getCoin_num_need());

        PlateSendModel join = new PlateSendModel();
        join.setMsg_type(2082);
        join.setPk_is_agree("1");
        join.setLinkid(inv.getLinkid());
        poor.send(join, room);
        assertEquals(1, poor.next(2080).getIs_cz()); // 5 coins: the recharge prompt
        b.send(join, room);
        assertEquals("start_turn", b.next(2088).getType_status());
        LinkResultModel spin = b.next(2087);
        assertNotNull(spin.getOut_user());
        String winner = spin.getWin_data().getUser_id();
        assertEquals("100", spin.getWin_data().getAll_coin_num());
        int total = a.user.getIntValue("coin_num") + b.user.getIntValue("coin_num");
        assertEquals(200, total);
        assertEquals(150, State.get().user(winner).getIntValue("coin_num"));
    }

    @Test
    public void diceRound() throws Exception {
        String room = "dice" + State.get().nextId();
        Player bank = new Player("Bank", 100, room);
        Player b = new Player("B", 100, room);
        DiceSendModel invite = new DiceSendModel();
        invite.setMsg_type(2090);
        invite.setGame_type("dice");
        invite.setCoin_num_need("10");
        invite.setPeople_num("2");
        bank.send(invite, room);
        LinkResultModel inv = b.next(2091);
        DiceSendModel join = new DiceSendModel();
        join.setMsg_type(2092);
        join.setPk_is_agree("1");
        join.setLinkid(inv.getLinkid());
        b.send(join, room);
        assertEquals(2, b.next(2095).getUser_canyu().size());
        DiceSendModel bet = new DiceSendModel();
        bet.setMsg_type(2096);
        bet.setBet_type("big");
        bet.setLinkid(inv.getLinkid());
        b.send(bet, room);
        assertEquals(1, b.next(2097).getBet_info().getBet_big().size());
        LinkResultModel result = b.next(2100);
        int sum = result.getDices().getDice1() + result.getDices().getDice2() + result.getDices().getDice3();
        assertEquals(sum >= 11 ? "big" : "small", result.getDice_win_type());
        assertEquals(sum >= 11 ? 110 : 90, b.user.getIntValue("coin_num"));
        assertEquals(200, bank.user.getIntValue("coin_num") + b.user.getIntValue("coin_num"));
        assertTrue(result.getWin_user().size() + result.getLost_user().size() == 2);
    }

    /** An encrypted POST as BaseActivity.startHttp("POST", ...) sends it; the answer's body. */
    static String post(String path, String params) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("https://api.app.example/" + path)
                .post(new FormBody.Builder().add("data", Req.encrypt(params + "&appKey=YOUR_APP_KEY")).build()).build()).execute().body().string();
    }

    @Test
    public void tenSecondsAndSingleMatch() throws Exception {
        JSONObject u = State.get().newUser("Ten");
        u.put("coin_num", 5);
        String id = "user_id=" + u.getString("user_id");
        assertEquals("error", JSON.parseObject(post("api/ten_second/startGame", id + "&need_coid=10")).getString("status"));
        u.put("coin_num", 10);
        String linkid = JSON.parseObject(post("api/ten_second/startGame", id + "&need_coid=10")).getJSONObject("data").getString("linkid");
        assertEquals(0, u.getIntValue("coin_num"));
        String end = post("api/ten_second/endGame", id + "&linkid=" + linkid + "&now_second=10.01");
        GameTenResultModel res = JSON.parseObject(end).getJSONObject("data").toJavaObject(GameTenResultModel.class);
        assertEquals("50", res.getWin_coin()); // 10.01 s is in the 5x band
        assertEquals(50, u.getIntValue("coin_num"));

        JSONObject a = State.get().newUser("SA");
        JSONObject b = State.get().newUser("SB");
        assertEquals(null, JSON.parseObject(post("api/matching/speechMatching", "user_id=" + a.getString("user_id"))).getJSONObject("data").getString("room_id"));
        SingleInfoModel mb = JSON.parseObject(post("api/matching/speechMatching", "user_id=" + b.getString("user_id"))).getJSONObject("data").toJavaObject(SingleInfoModel.class);
        SingleInfoModel ma = JSON.parseObject(post("api/matching/speechMatching", "user_id=" + a.getString("user_id"))).getJSONObject("data").toJavaObject(SingleInfoModel.class);
        assertEquals(mb.getRoom_id(), ma.getRoom_id());
        assertTrue(ma.getRoom_id().contains(a.getString("wowo_id")) && ma.getRoom_id().contains(b.getString("wowo_id")));
        // the second match of the day costs coins: B has none, so it is asked and then sent to recharge
        assertEquals("2", JSON.parseObject(post("api/matching/speechMatching", "user_id=" + b.getString("user_id"))).getJSONObject("data").getString("is_free"));
        assertEquals("1", JSON.parseObject(post("api/matching/speechMatching", "user_id=" + b.getString("user_id") + "&is_money=2")).getJSONObject("data").getString("no_money"));
    }
}
