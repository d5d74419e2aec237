/*
 * Runs the chat room end to end against the server, RTM and MQTT parts reached through State, Req,
 * Mqtt and StandIn. Other members are played by Member objects, which log in to RTM and join the
 * room's channel as the room does and queue every notice they hear. The post method sends the
 * encrypted form requests another member's app would send. Tests enter rooms through
 * AppHost.enter, drive the dialog by clicks, direct calls and messages, and check both the views
 * and the shared server state: rooms, seats, inRoom and users. The static synced set, filled by an
 * MQTT listener, tells tests when a room's subscriptions are up, and broker and onMqtt read the
 * broker's connected clients.
 */
package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.event.ExitLandEvent;
import com.lorrotro.sweetchat.event.ad.ServiceGetOutRoomEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.ui.dialog.HGiftLogDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.server.Mqtt;
import standin.server.Req;
import standin.server.State;

/** The room through the app's own path: HMainActivity enters it as a room list does (AppHost.enter). */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomDialogTest {

    /** The users whose room the server heard sync its games (3333): a room does that once its MQTT subscriptions stand. */
    static final Set<String> synced = ConcurrentHashMap.newKeySet();

    static {
        // The listener is added once, when the class loads, and all tests share the set.
        // banOrAppExitClosesTheRoomMqtt removes its user before each entry, so a sync from an
        // earlier room cannot end its wait.
        Mqtt.listen((topic, payload, client) -> {
            // Matching the raw payload text avoids parsing every message. client is the MQTT
            // client id, which for a room is the user's wowo_id.
            if (payload.contains("\"msg_type\":3333")) synced.add(client);
        });
    }

    /** One room member, using the RTM stand-in as HChatRoomDialog does (login, channel, join). */
    static final class Member implements RtmClientListener, RtmChannelListener {
        /**
         * Filled from the RTM callbacks below with lines of the form "channel <id> <text>", "peer
         * <id> <text>", "joined <id>" and "left <id>". until reads them in arrival order.
         */
        final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();
        /**
         * The member itself is the client listener, so peer messages land in heard too.
         */
        final RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", this);
        RtmChannel channel;

        /**
         * Login, then channel creation, then join. Each step waits up to 20 s and throws if the
         * callback reports failure or the time runs out.
         */
        Member(String wowo, String room) throws Exception {
            CompletableFuture<Void> in = new CompletableFuture<>();
            client.login(null, wowo, callback(in));
            in.get(20, TimeUnit.SECONDS);
            channel = client.createChannel(room, this);
            CompletableFuture<Void> joined = new CompletableFuture<>();
            channel.join(callback(joined));
            joined.get(20, TimeUnit.SECONDS);
        }

        /**
         * The next notice that starts with want and holds part, passing over the others (presence notices come in any
         * order, and the room's own earlier lines may still be on their way through a slow relay).
         */
        String until(String want, String part) throws InterruptedException {
            // poll returns null after 20 s with no new line, which ends the loop and makes until
            // return null. Lines that do not match are dropped, not put back.
            for (String s; (s = heard.poll(20, TimeUnit.SECONDS)) != null; ) if (s.startsWith(want) && s.contains(part)) return s;
            return null;
        }

        /**
         * Adapts an RTM callback to a future. Success completes the future with the result.
         * Failure completes it exceptionally with the error text, which get then throws wrapped in
         * an ExecutionException.
         */
        static <T> ResultCallback<T> callback(CompletableFuture<T> f) {
            return new ResultCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    f.complete(result);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    f.completeExceptionally(new Exception(errorInfo.toString()));
                }
            };
        }

        /**
         * Of the listener methods, only text messages and member joins and leaves are recorded;
         * the rest are left empty.
         */
        public void onConnectionStateChanged(int state, int reason) { }
        public void onMessageReceived(RtmMessage message, String peerId) { heard.add("peer " + peerId + " " + message.getText()); }
        public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) { }
        public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) { }
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) { }
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) { }
        public void onTokenExpired() { }
        public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) { }
        public void onMemberCountUpdated(int memberCount) { }
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) { }
        public void onMessageReceived(RtmMessage message, RtmChannelMember from) { heard.add("channel " + from.getUserId() + " " + message.getText()); }
        public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember from) { }
        public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember from) { }
        public void onMemberJoined(RtmChannelMember member) { heard.add("joined " + member.getUserId()); }
        public void onMemberLeft(RtmChannelMember member) { heard.add("left " + member.getUserId()); }
    }

    /** A request another member's app makes (POST: the encrypted data field). */
    static JSONObject post(String path, String params) throws Exception {
        // A blocking call on the test thread through a new OkHttpClient, outside OkGo. The
        // query-string params get the app key appended and are encrypted with Req.encrypt into the
        // data field, and the reply body is parsed as JSON.
        return JSONObject.parseObject(new OkHttpClient().newCall(new Request.Builder().url("https://api.app.example/" + path)
                .post(new FormBody.Builder().add("data", Req.encrypt(params + "&appKey=YOUR_APP_KEY")).build()).build()).execute().body().string());
    }

    static boolean inRoom(String roomId, String wowo) {
        // Reads the server's own record of who is in each room; a room with no entry counts as
        // empty.
        return State.get().inRoom.getOrDefault(roomId, Collections.emptySet()).contains(wowo);
    }

    static void touch(View v) {
        // Sends a down and an up at the same point (1, 1) and time, so a view that handles raw
        // touches rather than clicks sees a tap. idle then runs what the tap posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        StandIn.idle();
    }

    /** Entering shows the seats and the members; the back icon minimises to the main screen's small room, which restores it; the close icon leaves. */
    @Test
    public void enterMinimiseRestoreAndLeave() {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Test Room");
        String wowo = main.getSafeUser().getWowo_id();
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        assertTrue(inRoom(roomId, wowo));
        assertEquals("Test Room", ((TextView) dialog.mView.findViewById(R.id.tv_roomname)).getText().toString());
        // A new room shows 10 seat entries.
        assertEquals(10, ((RecyclerView) dialog.mView.findViewById(R.id.rv_mic_place)).getAdapter().getItemCount());
        // GetHot is called directly to load the member list. After idling, it holds one entry, as
        // only this user is in the new room.
        dialog.GetHot();
        StandIn.idle();
        assertEquals(1, ((RecyclerView) dialog.mView.findViewById(R.id.rv_online5)).getAdapter().getItemCount());

        // The back icon hides the dialog but keeps the user in the room on the server, as the
        // inRoom check below confirms.
        dialog.mView.findViewById(R.id.iv_back_icon).performClick();
        StandIn.idle();
        assertFalse(dialog.isShowing());
        View small = main.findViewById(R.id.rl_small_room);
        assertEquals(View.VISIBLE, small.getVisibility());
        assertTrue(inRoom(roomId, wowo));
        // The small room is tapped through touch rather than performClick, and the dialog must
        // show again.
        touch(small);
        assertTrue(dialog.isShowing());

        dialog.mView.findViewById(R.id.iv_close_icon).performClick();
        // idleUntil's result is not used here; the assertFalse below fails if the leave has not
        // reached the server within 10 s.
        StandIn.idleUntil(() -> !inRoom(roomId, wowo), 10000);
        assertFalse(inRoom(roomId, wowo));
        assertFalse(dialog.isShowing());
    }

    /** Leaving a room whose loading is still on its way drops the answers that come after (the room nulls its network callback). */
    @Test
    public void leaveBeforeLoaded() {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Slow Room");
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        CountDownLatch asked = new CountDownLatch(1), left = new CountDownLatch(1);
        // Wraps OkGo's client so the getUserelation request sent while the room loads blocks its
        // calling thread until left is opened. asked tells the test that this request is under
        // way. Every other request passes straight through.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("getUserelation")) {
                asked.countDown();
                try {
                    left.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // The lambda may throw only IOException, so an interrupt becomes the
                    // InterruptedIOException form of it.
                    throw new java.io.InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            HChatRoomDialog dialog = AppHost.enter(main, roomId);
            assertTrue(StandIn.idleUntil(() -> asked.getCount() == 0, 10000));
            // The close tap comes while the answer is held back. Opening left afterwards lets that
            // answer arrive after the room has closed, and two seconds of idling give it time to
            // reach the dialog, since the condition is never true.
            dialog.mView.findViewById(R.id.iv_close_icon).performClick();
            left.countDown();
            StandIn.idleUntil(() -> false, 2000);
            // The late answer must leave the dialog closed.
            assertFalse(dialog.isShowing());
        } finally {
            // Opens left again in case an assert failed first, so a held request does not wait out
            // its 10 s. It also puts back the original client, so later tests run without the
            // interceptor.
            left.countDown();
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    static String seat(String roomId, int n) {
        // Reads the occupant id of seat n from the server's seat array for the room. The id is
        // empty when the seat is free, as the check after ReadyDownMic expects.
        return State.get().seats.get(roomId).getJSONObject(n).getString("mic_wowo_id");
    }

    static View inLatestDialog(int id) {
        // Looks the view up in the most recent dialog's window. It returns null when that dialog
        // has no such view, which the waits use to notice a new confirm dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    /** A guest (a room admin) takes and leaves a seat, joins and leaves the mic queue, is held onto a seat by the host, and locks and unlocks a seat. */
    @Test
    public void seatsQueueHoldMicAndLocks() throws Exception {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Seats");
        String wowo = main.getSafeUser().getWowo_id();
        // admin_id_new is written before entering, so the room is entered with the user as an
        // admin.
        State.get().rooms.get(roomId).put("admin_id_new", wowo);
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        // The host logs in with the room id as its user id: a room's id is its owner's wowo_id, as
        // State.get().user(roomId) reads elsewhere in this class.
        Member host = new Member(roomId, roomId);

        dialog.ReadyUpMic(2);
        assertTrue(StandIn.idleUntil(() -> wowo.equals(seat(roomId, 2)), 10000));
        assertEquals("Guest", ((TextView) ((RecyclerView) dialog.mView.findViewById(R.id.rv_mic_place))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_nickname)).getText().toString());
        dialog.ReadyDownMic(-999);
        assertTrue(StandIn.idleUntil(() -> seat(roomId, 2).isEmpty(), 10000));

        // The same queue button is tapped twice. The first pass expects the user in the room's
        // queue array, and the second expects them gone.
        for (boolean join : new boolean[]{true, false}) {
            dialog.showLineUpDialog();
            StandIn.idle();
            inLatestDialog(R.id.tv_btn_lineup).performClick();
            StandIn.idle();
            assertEquals(join, State.get().rooms.get(roomId).getJSONArray("queue").contains(wowo));
        }

        // The host sends a seat-3 invite straight to the user as an RTM peer message, with no
        // callback. The confirm dialog it raises is found by its rl_ok button, and the tap seats
        // the user on seat 3 on the server.
        RtmMessage invite = host.client.createMessage();
        invite.setText(BaseJson.toJson(RoomMsgUtil.PushInviteMic(3, roomId)));
        host.client.sendMessageToPeer(wowo, invite, new SendMessageOptions(), null);
        assertTrue(StandIn.idleUntil(() -> inLatestDialog(R.id.rl_ok) != null, 10000));
        inLatestDialog(R.id.rl_ok).performClick();
        assertTrue(StandIn.idleUntil(() -> wowo.equals(seat(roomId, 3)), 10000));

        // Seat 5 is locked with type 1 and then unlocked with 0. Each pass reads is_lock from the
        // server's seat array and expects it to equal the type.
        for (int type : new int[]{1, 0}) {
            dialog.LockAndUnlockMic(5, type);
            StandIn.idle();
            assertEquals(type, State.get().seats.get(roomId).getJSONObject(5).getIntValue("is_lock"));
        }
        host.client.logout(null);
    }

    /** The mic queue, once closed, hears the room's events no more (else each move-to-top went out again from every closed queue). */
    @Test
    public void closedQueueLeavesTheBus() {
        HMainActivity main = AppHost.main("Guest");
        HChatRoomDialog dialog = AppHost.enter(main, AppHost.room("Queue"));
        dialog.showLineUpDialog();
        StandIn.idle();
        inLatestDialog(R.id.rl_all).performClick();
        // dialog.dialog is the room's reference to the queue dialog just closed through rl_all; it
        // must also be off the EventBus.
        assertFalse(dialog.dialog.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(dialog.dialog));
    }

    /** A chat line from another member reaches the message list through RTM; the user's own line and barrage reach the other member. */
    @Test
    public void chatAndBarrage() throws Exception {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Chat");
        String wowo = main.getSafeUser().getWowo_id();
        // 15 coins: the barrage below costs 10, as its hint shows, so 5 remain afterwards.
        State.get().user(wowo).put("coin_num", 15);
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        Member host = new Member(roomId, roomId);
        // The owner's profile, read from the server's user row for the room id, fills the sender
        // fields of the host's chat line.
        UserModel hostUser = (UserModel) BaseJson.parserObject(UserModel.class, State.get().user(roomId).toJSONString());

        RtmMessage line = host.client.createMessage();
        line.setText(BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Normal(hostUser, "hello from the host")));
        host.channel.sendMessage(line, null);
        RoomMsgAdapter list = (RoomMsgAdapter) ((RecyclerView) dialog.mView.findViewById(R.id.rv_msg)).getAdapter();
        assertTrue(StandIn.idleUntil(() -> list.getData().stream().anyMatch(m -> "hello from the host".equals(m.getMsg())), 10000));

        ((TextView) dialog.mView.findViewById(R.id.et_msg)).setText("hello room");
        dialog.mView.findViewById(R.id.btn_send).performClick();
        StandIn.idle();
        // until skips presence notices and earlier lines until a channel message from the user
        // holds the text. If 20 s pass with no new line, it returns null and the contains call
        // fails the test.
        assertTrue(host.until("channel " + wowo, "hello room").contains("hello room"));
        assertTrue(StandIn.idleUntil(() -> list.getData().stream().anyMatch(m -> "hello room".equals(m.getMsg())), 10000)); // shown once sent

        main.GoGetActiveListEvent(new com.lorrotro.sweetchat.event.GoGetActiveListEvent()); // the config, as the splash screen has it
        StandIn.idle();
        dialog.mView.findViewById(R.id.cb_danmaku).performClick();
        // Checking the danmaku box switches the input hint to the barrage price, the
        // room_chat_gold_num text formatted with 10.
        assertEquals(main.getString(R.string.room_chat_gold_num, "10"), ((TextView) dialog.mView.findViewById(R.id.et_msg)).getHint().toString());
        ((TextView) dialog.mView.findViewById(R.id.et_msg)).setText("fly");
        // Moves the real clock 600 ms past the first send before the barrage is sent.
        Thread.sleep(600);
        dialog.mView.findViewById(R.id.btn_send).performClick();
        StandIn.idle();
        // The channel line reads "channel <wowo> <json>"; cutting off that prefix leaves the JSON,
        // which is parsed back into the room message model.
        RoomMsgAndPushModel barrage = (RoomMsgAndPushModel) BaseJson.parserObject(RoomMsgAndPushModel.class,
                host.until("channel " + wowo, "\"fly\"").substring(("channel " + wowo + " ").length()));
        assertTrue(barrage.isIs_barrage());
        assertEquals("fly", barrage.getMsg());
        assertEquals(5, State.get().user(wowo).getIntValue("coin_num"));
        // The last danmaku in the view is the barrage just sent. Its time must not be ahead of the
        // view's clock, or it would wait before flying.
        master.flame.danmaku.danmaku.model.BaseDanmaku flown = dialog.dvDanmaku.getDanmakus().get(dialog.dvDanmaku.getDanmakus().size() - 1);
        assertEquals("fly", flown.text.toString());
        assertTrue(flown.getTime() <= dialog.dvDanmaku.getCurrentTime()); // on the view's timeline, so it flies now
        host.client.logout(null);
    }

    /** A welcome another member sends: both names in the line, the sender's and the welcomed user's, carry a tap handler. */
    @Test
    public void welcomeLineNamesBothTappable() throws Exception {
        HMainActivity main = AppHost.main("Newbie");
        String roomId = AppHost.room("Welcome");
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        Member host = new Member(roomId, roomId);
        UserModel hostUser = (UserModel) BaseJson.parserObject(UserModel.class, State.get().user(roomId).toJSONString());
        // A welcome from the host naming the user; its row is found below by msg_type 15.
        say(host, RoomMsgUtil.GetRoomMsgBean_Welcome(hostUser, main.getSafeUser()));
        RecyclerView rows = dialog.mView.findViewById(R.id.rv_msg);
        RoomMsgAdapter list = (RoomMsgAdapter) rows.getAdapter();
        assertTrue(StandIn.idleUntil(() -> list.getData().stream().anyMatch(m -> m.getMsg_type() == 15), 10000));
        // Measuring and laying out at 1080 by 1920 makes the list bind rows, so
        // findViewHolderForAdapterPosition can return the welcome row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The scan stops at the first msg_type 15 row, which the wait above proved exists.
        int at = 0;
        while (list.getData().get(at).getMsg_type() != 15) at++;
        CharSequence shown = ((TextView) rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_msg)).getText();
        // Two clickable spans are expected, one for the sender's name and one for the welcomed
        // user's.
        assertEquals(2, ((android.text.Spanned) shown).getSpans(0, shown.length(), android.text.style.ClickableSpan.class).length);
        host.client.logout(null);
    }

    /**
     * Sends on the member's channel with no callback, so a failed send is not reported. Strings go
     * out as they are, and any other object as BaseJson text.
     */
    static void say(Member from, Object msg) throws Exception {
        RtmMessage m = from.client.createMessage();
        m.setText(msg instanceof String ? (String) msg : BaseJson.toJson(msg));
        from.channel.sendMessage(m, null);
    }

    static String text(HChatRoomDialog dialog, int id) {
        return ((TextView) dialog.mView.findViewById(id)).getText().toString();
    }

    /** Two gifts another member sends (sentGift3, then the room message) show on the gift bar and take the entry queue's first two slots, one each; the latest-gift strip, hidden before, shows the last and opens the gift log. */
    @Test
    public void giftsFromOthers() throws Exception {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Gifts");
        String wowo = main.getSafeUser().getWowo_id();
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        Member host = new Member(roomId, roomId);
        // The owner gets 200 diamonds before sending, as the giver does in
        // giftBannerFromAnotherRoom.
        State.get().user(roomId).put("diamond_num", 200);
        View strip = dialog.mView.findViewById(R.id.rl_gift_msg);
        assertFalse(strip.isShown());
        for (String gift : new String[]{"2", "3"}) {
            // Each gift goes through the server first, from the owner to the user in this room.
            // The send_all JSON in its reply is then pushed to the room by the host, as the
            // sender's app would push it.
            JSONObject sent = post("api/user/sentGift3", "user_id=" + State.get().user(roomId).getString("user_id")
                    + "&to_wowo_ids=" + wowo + "&to_micnums=-999&quantity=1&status=1&room_id=" + roomId + "&gift_id=" + gift).getJSONObject("data");
            say(host, RoomMsgUtil.PushSendGift((SendGiftModelAll) BaseJson.parserObject(SendGiftModelAll.class, sent.getString("send_all"))));
        }
        // The latest-gift text must read Crown x1, which covers the wait for both pushes.
        assertTrue(StandIn.idleUntil(() -> "Crown x1".equals(text(dialog, R.id.tv_new_gift_msg)), 10000));
        assertEquals("Gifts owner", text(dialog, R.id.tv_new_giftmsg_m_nickname));
        assertEquals("Guest", text(dialog, R.id.tv_new_giftmsg_to_nickname));
        // One slot per gift: slot one holds the first gift's sender and count, slot two the second
        // gift's receiver, and slot three stays blank.
        assertEquals("Gifts owner", text(dialog, R.id.tv_entry_one_from));
        assertEquals("x1", text(dialog, R.id.tv_entry_one_num));
        assertEquals("Guest", text(dialog, R.id.tv_entry_two_to));
        assertEquals("", text(dialog, R.id.tv_entry_three_to));
        assertTrue(strip.isShown());
        strip.performClick();
        StandIn.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("giftlog") instanceof HGiftLogDialog);
        host.client.logout(null);
    }

    /** The room's gift log, shown over the main screen, stays on the same room when the phone turns. */
    @Test
    public void giftLogStaysWhenTheScreenTurns() {
        AppHost.main("Guest");
        String roomId = AppHost.room("Log");
        // A separate main screen built by Robolectric, so that recreate can rebuild it as a
        // configuration change does.
        ActivityController<HMainActivity> screen = Robolectric.buildActivity(HMainActivity.class).setup();
        // The tag giftlog is what the lookup after recreation uses to find the restored dialog.
        new HGiftLogDialog(screen.get(), roomId, 0).show(screen.get().getSupportFragmentManager(), "giftlog");
        StandIn.idle();
        screen.recreate();                                                // the phone turned
        StandIn.idle();
        HGiftLogDialog log = (HGiftLogDialog) screen.get().getSupportFragmentManager().findFragmentByTag("giftlog");
        ViewPager pages = log.getDialog().findViewById(R.id.vp_data);
        // After the rebuild the log still has one page, and its first child fragment's roomid
        // argument is the room given before.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(roomId, log.getChildFragmentManager().getFragments().get(0).getArguments().getString("roomid"));
    }

    /** The float screen: a gift sent in another room (sentGift3) is pushed to every user and shows as the whole-server banner row. */
    @Test
    public void giftBannerFromAnotherRoom() throws Exception {
        HMainActivity main = AppHost.main("Guest");
        AppHost.pushBound(main); // a push sent before the push stand-in listens is lost
        HChatRoomDialog dialog = AppHost.enter(main, AppHost.room("Quiet"));
        String elsewhere = AppHost.room("Party");
        // A separate user with 200 diamonds gives the gift, so it comes from outside the user's
        // room.
        JSONObject giver = State.get().newUser("Ann").fluentPut("diamond_num", 200);
        // The gift is sent in the other room, to its owner; the user's own room must still get the
        // banner, through the push binding set up above.
        post("api/user/sentGift3", "user_id=" + giver.getString("user_id") + "&to_wowo_ids=" + elsewhere
                + "&to_micnums=0&quantity=2&status=1&room_id=" + elsewhere + "&gift_id=2");
        RecyclerView rows = dialog.mView.findViewById(R.id.rv_msg);
        RoomMsgAdapter list = (RoomMsgAdapter) rows.getAdapter();
        // The banner row is awaited by msg_type 50 in the user's message list.
        assertTrue(StandIn.idleUntil(() -> list.getData().stream().anyMatch(m -> m.getMsg_type() == 50), 10000));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        int at = 0;
        while (list.getData().get(at).getMsg_type() != 50) at++;
        String shown = ((TextView) rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_msg)).getText().toString();
        // The shown text is the failure message. Only the start, up to the room name, and the
        // ending x2 are checked.
        assertTrue(shown, shown.startsWith("Everyone: Ann  在  Party sent in the room ") && shown.endsWith("x2"));
    }

    static io.moquette.broker.Server broker() {
        // Reads Mqtt's private static broker field by reflection.
        return ReflectionHelpers.getStaticField(Mqtt.class, "broker");
    }

    /** Whether the room's MQTT client (its id is the user's wowo_id) is connected to the stand-in broker. */
    static boolean onMqtt(String wowo) {
        // Compares client ids only; it is true while a session with that id is connected.
        return broker().listConnectedClients().stream().anyMatch(c -> wowo.equals(c.getClientID()));
    }

    /** A room closed by a ban (ServiceGetOutRoomEvent) or by the app's exit (ExitLandEvent) closes its MQTT connection too, as leaving does. */
    @Test
    public void banOrAppExitClosesTheRoomMqtt() {
        HMainActivity main = AppHost.main("Guest");
        String wowo = main.getSafeUser().getWowo_id();
        for (Object exit : new Object[]{new ServiceGetOutRoomEvent(), new ExitLandEvent()}) {
            // Clears the user from synced, so the wait below ends on this entry's sync and not on
            // one left from the last pass.
            synced.remove(wowo);
            AppHost.enter(main, AppHost.room("Closed"));
            // The exit event is posted only after the room has synced, so its MQTT connection is
            // up when it is closed.
            assertTrue(StandIn.idleUntil(() -> synced.contains(wowo), 20000));
            EventUtil.post(exit);
            // exit.toString() names the event in the failure message.
            assertTrue(exit.toString(), StandIn.idleUntil(() -> !onMqtt(wowo), 10000));
        }
    }

    /** A room left while its MQTT connection was down and waiting to reconnect does not connect again. */
    @Test
    public void leftRoomDoesNotReconnectMqtt() {
        HMainActivity main = AppHost.main("Guest");
        String wowo = main.getSafeUser().getWowo_id();
        HChatRoomDialog dialog = AppHost.enter(main, AppHost.room("Dropped"));
        assertTrue(StandIn.idleUntil(() -> synced.contains(wowo), 20000));
        broker().disconnectClient(wowo);                                   // the line dropped: a reconnect is due in 5 s
        // Confirms the broker dropped the client before the room is closed.
        assertTrue(StandIn.idleUntil(() -> !onMqtt(wowo), 10000));
        dialog.mView.findViewById(R.id.iv_close_icon).performClick();
        // Waits 8 s, past the 5 s reconnect delay, and expects no reconnection. idleUntil returns
        // false when the time runs out.
        assertFalse(StandIn.idleUntil(() -> onMqtt(wowo), 8000));
    }

    /** What the room pushes: a seat another member took (RTM), the special seat taken and freed (MQTT), then the user kicked out; back in, the room closed by its owner. */
    @Test
    public void pushFromTheRoom() throws Exception {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Push");
        String wowo = main.getSafeUser().getWowo_id();
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        Member host = new Member(roomId, roomId);
        MicPlaceModel taken = new MicPlaceModel();
        // A seat model holding the owner, with is_null set to 0, is sent for seat 4. The room must
        // show the owner's nickname on that seat.
        taken.setMic_wowo_id(roomId);
        taken.setMic_nickname("Push owner");
        taken.setIs_null(0);
        say(host, RoomMsgUtil.PushSyncMicPlaceInfo(taken, 4));
        RecyclerView seats = dialog.mView.findViewById(R.id.rv_mic_place);
        assertTrue(StandIn.idleUntil(() -> "Push owner".equals(((TextView) seats.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.tv_nickname)).getText().toString()), 10000));

        View seatPhoto = dialog.mView.findViewById(R.id.iv_seat_photo);
        assertTrue(StandIn.idleUntil(() -> synced.contains(wowo), 20000)); // the room hears its MQTT topic from now on
        // Two messages are published on the room-id topic. After msg_type 2076 the seat photo must
        // show, and after 2077 it must be gone.
        Mqtt.publish(roomId, new JSONObject().fluentPut("msg_type", 2076).fluentPut("roomid", roomId)
                .fluentPut("data", new JSONObject().fluentPut("grade", "1").fluentPut("user_id", roomId).fluentPut("icon_url", "https://api.app.example/files/a.png")).toJSONString());
        assertTrue(StandIn.idleUntil(() -> seatPhoto.getVisibility() == View.VISIBLE, 10000));
        Mqtt.publish(roomId, new JSONObject().fluentPut("msg_type", 2077).fluentPut("roomid", roomId).toJSONString());
        assertTrue(StandIn.idleUntil(() -> seatPhoto.getVisibility() == View.GONE, 10000));

        UserModel me = new UserModel();
        me.setWowo_id(wowo);
        // The kick names the user by wowo_id only. The user must leave both the dialog and the
        // server's member set.
        say(host, RoomMsgUtil.PushAllGetOut(me));
        assertTrue(StandIn.idleUntil(() -> !dialog.isShowing() && !inRoom(roomId, wowo), 10000));

        // Entering again after the kick must work.
        HChatRoomDialog again = AppHost.enter(main, roomId);
        assertTrue(again.isShowing());
        // The guanlijiesanfangjian string goes out as plain text rather than a model. It raises a
        // dialog with rl_ok, and tapping that closes the room and takes the user out of it.
        say(host, main.getString(R.string.guanlijiesanfangjian));
        assertTrue(StandIn.idleUntil(() -> inLatestDialog(R.id.rl_ok) != null, 10000));
        inLatestDialog(R.id.rl_ok).performClick();
        assertTrue(StandIn.idleUntil(() -> !again.isShowing() && !inRoom(roomId, wowo), 10000));
        host.client.logout(null);
    }
}
