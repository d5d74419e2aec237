package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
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
import standin.server.Req;
import standin.server.State;

/**
 * The room core's server side: a chat message sent on the room's RTM channel reaches the other member
 * (relayed by the stand-in server), and the seats, locks and mic queue keep their state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomCoreServerTest {

    /** One room member, using the RTM stand-in as HChatRoomDialog does (login, channel, join). */
    static final class Member implements RtmClientListener, RtmChannelListener {
        final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();
        final RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", this);
        RtmChannel channel;

        Member(String wowo, String room) throws Exception {
            CompletableFuture<Void> in = new CompletableFuture<>();
            client.login(null, wowo, callback(in));
            in.get(20, TimeUnit.SECONDS);
            channel = client.createChannel(room, this);
            CompletableFuture<Void> joined = new CompletableFuture<>();
            channel.join(callback(joined));
            joined.get(20, TimeUnit.SECONDS);
        }

        /** The next notice that starts with want, passing over the others (presence notices come in any order). */
        String until(String want) throws InterruptedException {
            for (String s; (s = heard.poll(20, TimeUnit.SECONDS)) != null; ) if (s.startsWith(want)) return s;
            return null;
        }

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

    static JSONObject post(String path, String params) throws Exception {
        return JSONObject.parseObject(new OkHttpClient().newCall(new Request.Builder().url("https://api.app.example/" + path)
                .post(new FormBody.Builder().add("data", Req.encrypt(params + "&appKey=YOUR_APP_KEY")).build()).build()).execute().body().string());
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void chatReachesTheRoomAndSeatsKeepState() throws Exception {
        JSONObject host = State.get().newUser("Host");
        JSONObject guest = State.get().newUser("Guest");
        String room = host.getString("wowo_id");
        String hostId = room;
        String guestId = guest.getString("wowo_id");
        State.get().rooms.put(room, new JSONObject().fluentPut("room_id", room).fluentPut("masterid", hostId).fluentPut("room_type", 0));

        Member a = new Member(hostId, room);
        Member b = new Member(guestId, room);
        assertEquals("joined " + guestId, a.until("joined " + guestId));
        CompletableFuture<List<RtmChannelMember>> members = new CompletableFuture<>();
        a.channel.getMembers(Member.callback(members));
        assertEquals(2, members.get(20, TimeUnit.SECONDS).size());

        UserModel me = (UserModel) BaseJson.parserObject(UserModel.class, guest.toJSONString());
        String chat = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Normal(me, "hello room"));
        RtmMessage m = b.client.createMessage();
        m.setText(chat);
        b.channel.sendMessage(m, null);
        String got = a.until("channel ");
        assertTrue(got, got.startsWith("channel " + guestId + " "));
        RoomMsgAndPushModel model = (RoomMsgAndPushModel) BaseJson.parserObject(RoomMsgAndPushModel.class, got.substring(("channel " + guestId + " ").length()));
        assertEquals("hello room", model.getMsg());
        RtmMessage p = a.client.createMessage();
        p.setText("seats");
        a.client.sendMessageToPeer(guestId, p, new SendMessageOptions(), null);
        assertEquals("peer " + hostId + " seats", b.until("peer "));

        // seats: ask, confirm, a taken seat, lock, the queue moving up when a seat frees
        String base = "room_id=" + room + "&wowo_id=";
        assertEquals("1", post("api/room/roomMicAsk", base + guestId + "&mic_num=-1").getString("data"));
        assertEquals("ok", post("api/room/roomMicConfirm", base + guestId + "&mic_num=1").getString("status"));
        JSONObject third = State.get().newUser("Third");
        assertEquals("error", post("api/room/roomMicAsk", base + third.getString("wowo_id") + "&mic_num=1").getString("status"));
        post("api/room/roomMicLock", "room_id=" + room + "&micnum=2&type=1");
        assertEquals("0###0###1###0###0###0###0###0###0###0",
                post("api/room/getRoomMicLockInfoNew", "room_id=" + room).getJSONObject("data").getString("mic_lock_info_list"));
        assertEquals("ok", post("api/room/UpRoomMicQueue", base + third.getString("wowo_id")).getString("status"));
        JSONObject down = post("api/room/defRoomMicCancel", base + guestId + "&mic_num=-999").getJSONObject("data");
        assertEquals(1, down.getIntValue("micnum"));
        assertEquals(third.getString("wowo_id"), down.getJSONObject("userModel").getString("wowo_id"));

        b.client.logout(null);
        assertEquals("left " + guestId, a.until("left " + guestId));
        a.client.logout(null);
    }
}
