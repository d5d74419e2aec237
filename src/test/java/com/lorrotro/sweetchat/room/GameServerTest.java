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
import com.lorrotro.sweetchat.model.PokerItemModel;
import com.lorrotro.sweetchat.model.PokerListModel;
import com.lorrotro.sweetchat.model.PokerSendModel;
import com.lorrotro.sweetchat.model.FlagSendModel;
import com.lorrotro.sweetchat.model.TurnSendModel;
import com.lorrotro.sweetchat.model.BoxResultModel;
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
 * (invite, join, spins, winner takes the pot), the dice (invite, join, bet, roll) and the recharge prompt; the box
 * and wheel-1-9 games over their HTTP endpoints; cards and seat flags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameServerTest {

    /** One player: an MQTT client subscribed to the room and to its own topic, as HChatRoomDialog does. */
    static final class Player {
        /** Every player's client, disconnected after each test (a reset state gives the same ids again). */
        static final java.util.List<Mqtt3BlockingClient> CLIENTS = new java.util.ArrayList<>();
        final JSONObject user;
        final Mqtt3BlockingClient c;
        final Mqtt3BlockingClient.Mqtt3Publishes in;

        Player(String name, int coins, String room) {
            user = State.get().newUser(name);
            user.put("coin_num", coins);
            String wowo = user.getString("wowo_id");
            c = MqttClient.builder().useMqttVersion3().identifier(wowo).serverHost("mqtt.chatserver.example").serverPort(1883).buildBlocking();
            c.connectWith().simpleAuth().username(wowo).password(user.getString("user_id").getBytes()).applySimpleAuth().send();
            CLIENTS.add(c);
            in = c.publishes(MqttGlobalPublishFilter.ALL);
            c.subscribeWith().topicFilter("connected/" + wowo).send();
            c.subscribeWith().topicFilter(room).send();
        }

        static void leaveAll() {
            for (Mqtt3BlockingClient c : CLIENTS) c.disconnect();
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

    @Before
    public void setUp() {
        System.setProperty("standin.game.seconds", "2");
        StandIn.start();
    }

    /** The players made here leave the shared state, so later tests find the server as it starts. */
    @After
    public void tearDown() {
        Player.leaveAll();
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

    /** An encrypted POST of a game endpoint; its data as the app's BoxResultModel. */
    static BoxResultModel game(String path, String params) throws Exception {
        return JSON.parseObject(post("wa/api/game/" + path, params)).getJSONObject("data").toJavaObject(BoxResultModel.class);
    }

    /** The box game: invite, a short balance gets the recharge prompt, boxes opened, the flags' finders take the pot. */
    @Test
    public void boxRound() throws Exception {
        String room = "box" + State.get().nextId();
        Player a = new Player("A", 100, room);
        Player b = new Player("B", 100, room);
        Player poor = new Player("Poor", 5, room);
        String wa = a.user.getString("wowo_id"), wb = b.user.getString("wowo_id");
        game("insert_flag_new/yaoqing/yaoqing", "game_type=newFlag&money_type=2&coin_num_need=50&people_num=2&flag_num=1&roomid=" + room + "&pk_fa_wowoid=" + wa);
        LinkResultModel inv = b.next(2123);
        String ids = "game_type=newFlag&pk_is_agree=1&money_type=2&roomid=" + room + "&linkid=" + inv.getLinkid() + "&send_wowoid=";
        assertEquals("1", game("insert_flag_new/agree/agree_refuse", ids + poor.user.getString("wowo_id")).getIs_cz());
        game("insert_flag_new/agree/agree_refuse", ids + wb);
        LinkResultModel board = b.next(2124);
        assertEquals(2, board.getFlag_agree_list().size());
        String open = "game_type=newFlag&money_type=2&roomid=" + room + "&linkid=" + inv.getLinkid() + "&index=";
        game("insert_flag_new/guess/start", open + "3&send_wowoid=" + wa);
        assertEquals(wa, b.next(2125).getChequer().get(3).getChoice().get(0));
        game("insert_flag_new/guess/start", open + "7&send_wowoid=" + wb);
        LinkResultModel end = b.next(2121);
        boolean found = end.getChequer().get(3).isFlag() || end.getChequer().get(7).isFlag();
        assertEquals(found ? "win" : "kui", end.getType());
        assertEquals(200, a.user.getIntValue("coin_num") + b.user.getIntValue("coin_num"));
        if (found) assertEquals(150, State.get().user(end.getRank_user().get(0).getSend_wowoid()).getIntValue("coin_num"));
    }

    /** The wheel 1-9: invite, join, each player's ball stops on a prize, the prizes add up to the pot. */
    @Test
    public void wheelRound() throws Exception {
        String room = "turn" + State.get().nextId();
        Player a = new Player("A", 100, room);
        Player b = new Player("B", 100, room);
        String wa = a.user.getString("wowo_id");
        game("turn_new/yaoqing/yaoqing", "game_type=TurnNew1_9&money_type=2&coin_num_need=10&people_num=3&roomid=" + room + "&pk_fa_wowoid=" + wa);
        LinkResultModel inv = b.next(2129);
        game("turn_new/agree/agree_refuse", "game_type=TurnNew1_9&pk_is_agree=1&money_type=2&roomid=" + room + "&linkid=" + inv.getLinkid() + "&send_wowoid=" + b.user.getString("wowo_id"));
        a.next(2133); // 2 of 3 joined when the time is over: the inviter is asked
        game("turn_new/start/play", "game_type=TurnNew1_9&pk_start_again=1&roomid=" + room + "&linkid=" + inv.getLinkid());
        assertEquals(2, b.next(2134).getAgree_list_info().size());
        LinkResultModel turn = a.next(2136);
        TurnSendModel stop = new TurnSendModel();
        stop.setMsg_type(2137);
        stop.setLinkid(inv.getLinkid());
        (turn.getSend_wowoid().equals(wa) ? a : b).send(stop, room);
        LinkResultModel first = a.next(2138);
        assertEquals(turn.getWin_index_num(), first.getMsg_list().get(0).getIndex_num());
        LinkResultModel last = a.next(2138); // the second player is stopped when the time is over
        assertEquals("true", last.getGame_over());
        assertEquals(200, a.user.getIntValue("coin_num") + b.user.getIntValue("coin_num"));
    }

    /** Cards with a dealer, and the flags on seats: agree, the dealer's table, hands dealt, shown, a winner. */
    @Test
    public void pokerAndFlag() throws Exception {
        String room = "card" + State.get().nextId();
        Player a = new Player("A", 0, room);
        Player b = new Player("B", 0, room);
        Player d = new Player("Dealer", 0, room);
        String wa = a.user.getString("wowo_id"), wb = b.user.getString("wowo_id"), wd = d.user.getString("wowo_id");
        PokerSendModel start = new PokerSendModel();
        start.setMsg_type(2000);
        start.setPk_invitation_wowoid(wa + "###" + wb + "###" + wd);
        start.setPoker_card_Num("3");
        start.setDealer_wowoid(wd);
        a.send(start, room);
        assertEquals(1, d.next(2001).getPk_is_dealer());
        for (Player p : new Player[]{a, b, d}) {
            PokerSendModel agree = new PokerSendModel();
            agree.setMsg_type(2003);
            agree.setPk_is_agree(p == d ? "2" : "1");
            p.send(agree, room);
        }
        d.next(2005);
        PokerSendModel table = new PokerSendModel();
        table.setMsg_type(2007);
        table.setPk_is_dealer("1");
        table.setPk_start_again("1");
        table.setPublic_poker_card_num("2");
        d.send(table, room);
        LinkResultModel dealt = a.next(2010);
        assertEquals(2, dealt.getDealer_card().size());
        assertEquals(2, dealt.getUser_card_info().size()); // the dealer holds no hand
        PokerListModel mine = dealt.getUser_card_info().get(0).getSend_wowoid().equals(wa) ? dealt.getUser_card_info().get(0) : dealt.getUser_card_info().get(1);
        PokerSendModel show = new PokerSendModel();
        show.setMsg_type(2011);
        show.setSend_cards(mine.getUser_cards().subList(0, 2));
        show.setDealer_card(dealt.getDealer_card());
        a.send(show, room);
        PokerListModel shown = a.next(2012).getUser_card_info().get(0);
        int up = 0;
        for (PokerItemModel c : shown.getUser_cards()) up += c.getShow() == 2 ? 1 : 0;
        assertEquals(2, up);
        PokerSendModel fold = new PokerSendModel();
        fold.setMsg_type(2019);
        b.send(fold, room);
        assertTrue(LanguageUtilText(a.next(2026)).startsWith("A wins"));

        FlagSendModel flag = new FlagSendModel();
        flag.setMsg_type(2027);
        flag.setPk_invitation_wowoid(wb + "###" + wd);
        a.send(flag, room);
        assertEquals(2, b.next(2043).getFlag_list().size());
    }

    static String LanguageUtilText(LinkResultModel m) {
        return m.getPk_invite_msg_lan().getEn();
    }
}
