package com.lorrotro.sweetchat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.mqtt3.Mqtt3BlockingClient;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.DiceSendModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceResultDialog;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceStartDialog;
import com.lorrotro.sweetchat.room.box.dialog.BoxResultDialog;
import com.lorrotro.sweetchat.room.box.dialog.BoxStartDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateRankDialog;
import com.lorrotro.sweetchat.room.single.activity.HSingleChatActivity;
import com.lorrotro.sweetchat.room.single.activity.HSingleLabelActivity;
import com.lorrotro.sweetchat.room.ten.HGameTenDialog;
import com.lorrotro.sweetchat.room.ten.HGameTenResultDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnResultDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnStartDialog;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateStartDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateResultDialog;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.PokerSendModel;
import com.lorrotro.sweetchat.room.flag.dialog.HFlagStartDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerMineDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerSelectDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerStartDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;

import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.Mqtt;
import standin.server.State;

/**
 * Each room game as a player meets it: entered from the room's games menu (or a room banner), started,
 * a round played against a second player (an MQTT client as GameClients.Player), and the result shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGamesTest {

    HMainActivity main;
    HChatRoomDialog room;
    String roomId;

    /** The users whose room the server heard sync its games (3333): a room does that once its MQTT subscriptions stand. */
    static final Set<String> synced = ConcurrentHashMap.newKeySet();

    static {
        Mqtt.listen((topic, payload, client) -> {
            if (payload.contains("\"msg_type\":3333")) synced.add(client);
        });
    }

    @Before
    public void setUp() {
        System.setProperty("standin.game.seconds", "2");
        StandIn.start();
    }

    /** The room is left (its MQTT client goes) and the players' clients too; the state keeps counting ids, so each test has its own room. */
    @After
    public void tearDown() {
        if (room != null) room.CloseRoomEvent(new com.lorrotro.sweetchat.event.chatroom.CloseRoomEvent(false)); // leaves as the room's close does
        StandIn.idle();
        GameClients.Player.leaveAll();
    }

    /** A signed-in user with coins, seated in a room whose menu (getRoomInfo gameInfo) lists the games. */
    void seated(int coins) throws Exception {
        main = AppHost.main("Ann");
        State.get().user(main.getSafeUser().getWowo_id()).put("coin_num", coins);
        com.lorrotro.sweetchat.model.user.UserModel user = main.getSafeUser();
        user.setCoin_num(coins);
        main.setUser(user);
        roomId = AppHost.room("Games");
        GameClients.post("api/room/getRoomInfo", "room_id=" + roomId);
        // the main screen has its room banners (getActivity) before a room is entered, as when a person picks a room
        StandIn.idleUntil(() -> main.getConfig() != null && main.getConfig().getRoom_active_list() != null, 10000);
        room = AppHost.enter(main, roomId);
        String me = main.getSafeUser().getWowo_id();
        assertTrue(StandIn.idleUntil(() -> synced.contains(me), 20000)); // the games' answers reach the room from now on
        room.ReadyUpMic(1);
        assertTrue(StandIn.idleUntil(() -> me.equals(State.get().seats.get(roomId).getJSONObject(1).getString("mic_wowo_id")), 10000));
    }

    /** The view shown with this id name or exact text, in the newest dialog that has one. */
    static View find(String what) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            View v = find(shown.get(i).getWindow().getDecorView(), what);
            if (v != null) return v;
        }
        return null;
    }

    static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                if (what.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (Exception ignored) {
                // an id of no name
            }
        }
        if (v instanceof TextView && what.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps it as a finger does: the view, or the nearest parent that takes taps. */
    static void tap(String what) {
        View v = find(what);
        assertNotNull("no view " + what, v);
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        StandIn.idle();
    }

    static <T extends Dialog> T showing(Class<T> type, long ms) {
        Object[] found = new Object[1];
        StandIn.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        }, ms);
        assertNotNull(type.getSimpleName() + " not shown; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), found[0]);
        return type.cast(found[0]);
    }

    @Test
    public void turntable() throws Exception {
        seated(100);
        GameClients.Player bob = new GameClients.Player("Bob", 100, roomId);
        tap("iv_game");
        tap("Wheel");
        showing(HPlateStartDialog.class, 10000);
        tap("fl_gold");
        tap("50");
        tap("fl_people");
        tap("2");
        tap("tv_start");
        LinkResultModel invite = bob.next(2081);
        TextView bubble = room.mView.findViewById(com.lorrotro.sweetchat.R.id.tvBubbleOne);
        assertTrue(String.valueOf(bubble.getText()), StandIn.idleUntil(() -> "+50".contentEquals(bubble.getText()), 5000)); // the player bubble: the stake
        PlateSendModel join = new PlateSendModel();
        join.setMsg_type(2082);
        join.setPk_is_agree("1");
        join.setLinkid(invite.getLinkid());
        bob.send(join, roomId);
        StandIn.idleUntil(() -> !State.get().table("plate_wins").isEmpty(), 20000);
        HPlateResultDialog result = showing(HPlateResultDialog.class, 30000);
        List<JSONObject> wins = State.get().table("plate_wins");
        JSONObject win = wins.get(wins.size() - 1);
        assertEquals(150, State.get().user(win.getString("user_id")).getIntValue("coin_num"));
        assertNotNull(find(win.getString("nickname")));
        result.dismiss();
        tap("iv_game");
        tap("Wheel");
        showing(HPlateStartDialog.class, 10000);
        tap("iv_rank"); // the win list: turn_new/win_list
        showing(HPlateRankDialog.class, 5000);
        assertTrue(StandIn.idleUntil(() -> find(win.getString("nickname")) != null, 5000));
    }

    /** A removed player whose nickname comes empty: the spin still ends in the result, and the plate closes. */
    @Test
    public void turntableEmptyNickname() throws Exception {
        seated(100);
        GameClients.Player bob = new GameClients.Player("", 100, roomId);
        State.get().user(main.getSafeUser().getWowo_id()).put("nickname", ""); // whoever drops out has no name
        tap("iv_game");
        tap("Wheel");
        showing(HPlateStartDialog.class, 10000);
        tap("fl_gold");
        tap("50");
        tap("fl_people");
        tap("2");
        tap("tv_start");
        PlateSendModel join = new PlateSendModel();
        join.setMsg_type(2082);
        join.setPk_is_agree("1");
        join.setLinkid(bob.next(2081).getLinkid());
        bob.send(join, roomId);
        showing(HPlateResultDialog.class, 30000);
        assertEquals(View.GONE, room.mView.findViewById(com.lorrotro.sweetchat.R.id.pl_game_plate).getVisibility());
    }

    @Test
    public void dice() throws Exception {
        seated(100);
        GameClients.Player bob = new GameClients.Player("Bob", 100, roomId);
        tap("iv_game");
        tap("Dice");
        showing(HDiceStartDialog.class, 10000);
        tap("fl_gold");
        tap("10");
        tap("fl_people");
        tap("2");
        tap("tv_start");
        LinkResultModel invite = bob.next(2091);
        DiceSendModel m = new DiceSendModel();
        m.setMsg_type(2092);
        m.setPk_is_agree("1");
        m.setLinkid(invite.getLinkid());
        bob.send(m, roomId);
        bob.next(2095); // the bets are open
        m.setMsg_type(2096);
        m.setBet_type("big");
        bob.send(m, roomId);
        showing(HDiceResultDialog.class, 20000);
        List<JSONObject> rolls = State.get().table("dice_history");
        JSONObject roll = rolls.get(rolls.size() - 1);
        assertEquals("big".equals(roll.getString("win_type")) ? 110 : 90, bob.user.getIntValue("coin_num"));
        assertNotNull(find("Banker")); // the banker's row, among the winners or the losers that follow them
        assertEquals(200 - bob.user.getIntValue("coin_num"), main.getSafeUser().getCoin_num());
    }

    @Test
    public void flagBoxes() throws Exception {
        System.setProperty("standin.game.seconds", "10"); // time to open a box, on a busy machine too
        seated(100);
        GameClients.Player bob = new GameClients.Player("Bob", 100, roomId);
        tap("iv_game");
        tap("Flag boxes");
        showing(BoxStartDialog.class, 10000);
        tap("fl_gold");
        tap("10");
        tap("fl_people");
        tap("2");
        tap("fl_box");
        tap("1");
        tap("tv_determine");
        LinkResultModel invite = bob.next(2123);
        GameClients.post("wa/api/game/insert_flag_new/agree/agree_refuse", "roomid=" + roomId + "&linkid=" + invite.getLinkid()
                + "&send_wowoid=" + bob.user.getString("wowo_id") + "&pk_is_agree=1&game_type=newFlag");
        bob.next(2124);
        androidx.recyclerview.widget.RecyclerView boxes = room.mView.findViewById(com.lorrotro.sweetchat.R.id.bl_game_box).findViewById(com.lorrotro.sweetchat.R.id.rv_list);
        assertTrue(StandIn.idleUntil(() -> boxes.getChildCount() > 0, 10000)); // the game's start (2124) has reached the room too
        boxes.getChildAt(0).findViewById(com.lorrotro.sweetchat.R.id.rl_all).performClick(); // opens box 0
        assertTrue(bob.next(2125).getChequer().get(0).getChoice().contains(main.getSafeUser().getWowo_id()));
        showing(BoxResultDialog.class, 20000);
        assertNull(find("Banker")); // the result rows carry no banker mark
        int ann = State.get().user(main.getSafeUser().getWowo_id()).getIntValue("coin_num");
        assertEquals(200, ann + bob.user.getIntValue("coin_num"));
    }

    @Test
    public void wheelOneToNine() throws Exception {
        seated(100);
        GameClients.Player bob = new GameClients.Player("Bob", 100, roomId);
        tap("iv_game");
        tap("Wheel 1-9");
        showing(TurnStartDialog.class, 10000);
        tap("fl_gold");
        tap("50");
        tap("fl_people");
        tap("2");
        tap("tv_start");
        LinkResultModel invite = bob.next(2129);
        GameClients.post("wa/api/game/turn_new/agree/agree_refuse", "roomid=" + roomId + "&linkid=" + invite.getLinkid()
                + "&send_wowoid=" + bob.user.getString("wowo_id") + "&pk_is_agree=1&game_type=TurnNew1_9");
        showing(TurnResultDialog.class, 30000); // each player's ball stops when the time is over
        int ann = State.get().user(main.getSafeUser().getWowo_id()).getIntValue("coin_num");
        assertEquals(200, ann + bob.user.getIntValue("coin_num"));
    }

    /** Ten seconds: short of coins, the start routes to recharge; with coins, start, stop, and the prize band's result. */
    @Test
    public void tenSeconds() throws Exception {
        seated(0);
        tap("iv_game");
        tap("Ten points");
        showing(HGameTenDialog.class, 10000);
        tap("tv_go");
        tap("rl_ok");
        tap("rl_ok");
        assertEquals(HPayCoinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        com.lorrotro.sweetchat.model.user.UserModel me = main.getSafeUser();
        me.setCoin_num(100);
        main.setUser(me);
        State.get().user(me.getWowo_id()).put("coin_num", 100);
        tap("iv_game");
        tap("Ten points");
        showing(HGameTenDialog.class, 10000);
        tap("tv_go");
        StandIn.idleUntil(() -> false, 1500);
        tap("tv_go");
        showing(HGameTenResultDialog.class, 10000);
        assertTrue(State.get().table("ten_rounds").isEmpty()); // the round was ended and paid by its band
    }

    /**
     * 1v1 voice match from its entry: the user picks a label, the server pairs two waiting users, the talk's clock runs
     * once the other side's voice joins the channel (the RTC stand-in tells it through the broker), and the talk ends
     * when that side leaves.
     */
    @Test
    public void singleVoiceMatch() throws Exception {
        main = AppHost.main("Ann");
        String ann = main.getSafeUser().getWowo_id();
        HSingleLabelActivity labels = Robolectric.buildActivity(HSingleLabelActivity.class).setup().visible().get();
        ((TextView) labels.findViewById(com.lorrotro.sweetchat.R.id.et_edit)).setText("Funny");
        labels.findViewById(com.lorrotro.sweetchat.R.id.tv_ok).performClick();
        StandIn.idle();
        assertTrue(State.get().table("single_labels").stream().anyMatch(l -> ann.equals(l.getString("wowo_id")) && "Funny".equals(l.getString("label"))));

        JSONObject bob = State.get().newUser("Bob");
        GameClients.post("api/matching/speechMatching", "user_id=" + bob.getString("user_id")); // Bob waits
        HSingleChatActivity chat = Robolectric.buildActivity(HSingleChatActivity.class,
                new Intent(main, HSingleChatActivity.class).putExtra("singleType", 0)).setup().get();
        View talk = chat.findViewById(com.lorrotro.sweetchat.R.id.rlChat);
        assertTrue(StandIn.idleUntil(() -> talk.getVisibility() == View.VISIBLE, 10000));
        String names = ((TextView) chat.findViewById(com.lorrotro.sweetchat.R.id.tvNameLeft)).getText() + " "
                + ((TextView) chat.findViewById(com.lorrotro.sweetchat.R.id.tvNameRight)).getText();
        assertTrue(names, names.contains("Ann") && names.contains("Bob"));
        assertEquals("0", State.get().user(bob.getString("user_id")).getString("coin_num")); // the first match of a day is free

        // Bob's voice in the channel, as his RTC engine tells it
        Mqtt3BlockingClient voice = MqttClient.builder().useMqttVersion3().identifier("rtc-" + bob.getString("wowo_id"))
                .serverHost("api.app.example").serverPort(1883).buildBlocking();
        voice.connect();
        String channel = "rtc/" + State.get().user(ann).getString("single_room");
        TextView time = chat.findViewById(com.lorrotro.sweetchat.R.id.tvTime);
        long[] said = {0};
        assertTrue(StandIn.idleUntil(() -> { // joins (again every 3 s, until Ann's engine is in the channel to hear it)
            if (System.currentTimeMillis() - said[0] > 3000) {
                said[0] = System.currentTimeMillis();
                voice.publishWith().topic(channel).payload(("{\"op\":\"join\",\"uid\":" + bob.getString("wowo_id") + "}").getBytes()).send();
            }
            return time.getText().toString().matches("00:00:0[1-9]");
        }, 15000));
        voice.publishWith().topic(channel).payload(("{\"op\":\"leave\",\"uid\":" + bob.getString("wowo_id") + "}").getBytes()).send();
        voice.disconnect();
        TextView status = chat.findViewById(com.lorrotro.sweetchat.R.id.tvStatus);
        assertTrue(StandIn.idleUntil(() -> "The other side left the chat".equals(status.getText().toString()), 10000));
        assertEquals(View.VISIBLE, chat.findViewById(com.lorrotro.sweetchat.R.id.llEndEvaluate).getVisibility());
    }

    /** A paid 1v1 match (the day's free one is used): the price is asked once while the match waits, again after a tap outside, and after OK the match goes on. */
    @Test
    public void singleVoiceMatchPaidAsksOnce() throws Exception {
        main = AppHost.main("Ann");
        JSONObject ann = State.get().user(main.getSafeUser().getWowo_id());
        ann.put("single_free_day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        ann.put("coin_num", 100);
        org.robolectric.android.controller.ActivityController<HSingleChatActivity> run = Robolectric.buildActivity(HSingleChatActivity.class,
                new Intent(main, HSingleChatActivity.class).putExtra("singleType", 0)).setup();
        HSingleChatActivity chat = run.get();
        Dialog price = showing(com.lorrotro.sweetchat.room.single.dialog.SingleInfoDialog.class, 10000);
        StandIn.idleUntil(() -> false, 7000); // two more polls' time
        long asked = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.lorrotro.sweetchat.room.single.dialog.SingleInfoDialog && d.isShowing()).count();
        assertEquals(1, asked);
        price.cancel(); // a tap outside: the match goes on and asks again
        StandIn.idle();
        assertTrue(price != showing(com.lorrotro.sweetchat.room.single.dialog.SingleInfoDialog.class, 10000));
        JSONObject bob = State.get().newUser("Bob");
        GameClients.post("api/matching/speechMatching", "user_id=" + bob.getString("user_id")); // Bob waits
        tap("tv_ok");
        View talk = chat.findViewById(com.lorrotro.sweetchat.R.id.rlChat);
        assertTrue(StandIn.idleUntil(() -> talk.getVisibility() == View.VISIBLE, 10000));
        assertEquals(90, ann.getIntValue("coin_num"));
        chat.finish();
        run.pause().stop().destroy();
    }

    /** Another user takes a seat as that user's app does: the seat on the server, then the seat change on the room's RTM channel (msg 18). */
    void sitOther(JSONObject u, int seat) throws Exception {
        String name = u.getString("nickname");
        GameClients.post("api/room/roomMicConfirm", "room_id=" + roomId + "&wowo_id=" + u.getString("wowo_id") + "&mic_num=" + seat);
        RtmClient rtm = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", quiet(RtmClientListener.class));
        CompletableFuture<Void> in = new CompletableFuture<>(), joined = new CompletableFuture<>();
        rtm.login(null, u.getString("wowo_id"), into(in));
        assertTrue(StandIn.idleUntil(in::isDone, 10000));
        RtmChannel channel = rtm.createChannel(roomId, quiet(RtmChannelListener.class));
        channel.join(into(joined));
        assertTrue(StandIn.idleUntil(joined::isDone, 10000));
        MicPlaceModel m = new MicPlaceModel();
        m.setMic_num(seat);
        m.setIs_null(0);
        m.setMic_wowo_id(u.getString("wowo_id"));
        m.setMic_user_id(u.getString("user_id"));
        m.setMic_nickname(name);
        m.setMic_icon(u.getString("icon_url"));
        RtmMessage msg = rtm.createMessage();
        msg.setText(BaseJson.toJson(RoomMsgUtil.PushSyncMicPlaceInfo(m, seat)));
        channel.sendMessage(msg, quiet(ResultCallback.class));
        androidx.recyclerview.widget.RecyclerView seats = room.mView.findViewById(com.lorrotro.sweetchat.R.id.rv_mic_place);
        assertTrue(StandIn.idleUntil(() -> seats.findViewHolderForAdapterPosition(seat) != null && name.contentEquals(((TextView)
                seats.findViewHolderForAdapterPosition(seat).itemView.findViewById(com.lorrotro.sweetchat.R.id.tv_nickname)).getText()), 10000));
    }

    /** A callback that completes f when the request succeeded. */
    static ResultCallback<Void> into(CompletableFuture<Void> f) {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                f.complete(null);
            }

            @Override
            public void onFailure(io.agora.rtm.ErrorInfo errorInfo) {
            }
        };
    }

    @SuppressWarnings("unchecked")
    static <T> T quiet(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> null);
    }

    /** Seat flags from the room banner (wowo_dp://flag): pick the seats, and each picked seat shows the starter's flag. */
    @Test
    public void seatFlags() throws Exception {
        seated(0);
        sitOther(State.get().newUser("Bob"), 2);
        tap("banner2");
        HFlagStartDialog start = showing(HFlagStartDialog.class, 10000);
        androidx.recyclerview.widget.RecyclerView seats = start.getWindow().getDecorView().findViewById(com.lorrotro.sweetchat.R.id.rv_list);
        seats.getChildAt(2).findViewById(com.lorrotro.sweetchat.R.id.iv_bit).performClick(); // Bob's seat; Ann's own is ticked
        tap("tv_determine");
        androidx.recyclerview.widget.RecyclerView mics = room.mView.findViewById(com.lorrotro.sweetchat.R.id.rv_mic_place);
        assertTrue(StandIn.idleUntil(() -> mics.getChildAt(2).findViewById(com.lorrotro.sweetchat.R.id.tv_flag).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, mics.getChildAt(1).findViewById(com.lorrotro.sweetchat.R.id.tv_flag).getVisibility());
    }

    /** Cards from the room banner (wowo_dp://poker): invite a seated player, both agree, the hands are dealt, shown, and the winner told. */
    @Test
    public void cards() throws Exception {
        System.setProperty("standin.game.seconds", "10"); // time to answer the invitation
        seated(0);
        GameClients.Player bob = new GameClients.Player("Bob", 0, roomId);
        sitOther(bob.user, 2);
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) ((ViewGroup) find("banner")).getChildAt(0);
        StandIn.idleUntil(() -> pages.getCurrentItem() == 0, 15000); // the banner turns its pages: wait for the cards
        tap("banner");
        HPokerStartDialog start = showing(HPokerStartDialog.class, 10000);
        androidx.recyclerview.widget.RecyclerView seats = start.getWindow().getDecorView().findViewById(com.lorrotro.sweetchat.R.id.rv_list);
        seats.getChildAt(1).findViewById(com.lorrotro.sweetchat.R.id.iv_bit).performClick();
        seats.getChildAt(2).findViewById(com.lorrotro.sweetchat.R.id.iv_bit).performClick();
        tap("tv_determine");
        bob.next(2001);
        showing(HPokerSelectDialog.class, 10000);
        tap("tv_ok"); // Ann agrees
        PokerSendModel m = new PokerSendModel();
        m.setMsg_type(2003);
        m.setPk_is_agree("1");
        bob.send(m, roomId);
        showing(HPokerMineDialog.class, 10000); // Ann's hand
        tap("tv_ok"); // shows it
        m.setMsg_type(2019); // Bob shows nothing
        bob.send(m, roomId);
        LinkResultModel end = bob.next(2026);
        assertEquals(main.getSafeUser().getWowo_id(), end.getSend_wowoid());
        HPokerSelectDialog told = showing(HPokerSelectDialog.class, 10000);
        assertTrue(((TextView) told.findViewById(com.lorrotro.sweetchat.R.id.tv_info)).getText().toString().contains("Ann wins the cards!"));
    }
}
