package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import standin.server.State;

/** The room through the app's own path: HMainActivity enters it as a room list does (AppHost.enter). */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomDialogTest {

    static boolean inRoom(String roomId, String wowo) {
        return State.get().inRoom.getOrDefault(roomId, Collections.emptySet()).contains(wowo);
    }

    static void touch(View v) {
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
        assertEquals(10, ((RecyclerView) dialog.mView.findViewById(R.id.rv_mic_place)).getAdapter().getItemCount());
        dialog.GetHot();
        StandIn.idle();
        assertEquals(1, ((RecyclerView) dialog.mView.findViewById(R.id.rv_online5)).getAdapter().getItemCount());

        dialog.mView.findViewById(R.id.iv_back_icon).performClick();
        StandIn.idle();
        assertFalse(dialog.isShowing());
        View small = main.findViewById(R.id.rl_small_room);
        assertEquals(View.VISIBLE, small.getVisibility());
        assertTrue(inRoom(roomId, wowo));
        touch(small);
        assertTrue(dialog.isShowing());

        dialog.mView.findViewById(R.id.iv_close_icon).performClick();
        StandIn.idleUntil(() -> !inRoom(roomId, wowo), 10000);
        assertFalse(inRoom(roomId, wowo));
        assertFalse(dialog.isShowing());
    }

    static String seat(String roomId, int n) {
        return State.get().seats.get(roomId).getJSONObject(n).getString("mic_wowo_id");
    }

    static View inLatestDialog(int id) {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    /** A guest (a room admin) takes and leaves a seat, joins and leaves the mic queue, is held onto a seat by the host, and locks and unlocks a seat. */
    @Test
    public void seatsQueueHoldMicAndLocks() throws Exception {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Seats");
        String wowo = main.getSafeUser().getWowo_id();
        State.get().rooms.get(roomId).put("admin_id_new", wowo);
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        RoomCoreServerTest.Member host = new RoomCoreServerTest.Member(roomId, roomId);

        dialog.ReadyUpMic(2);
        assertTrue(StandIn.idleUntil(() -> wowo.equals(seat(roomId, 2)), 10000));
        assertEquals("Guest", ((TextView) ((RecyclerView) dialog.mView.findViewById(R.id.rv_mic_place))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_nickname)).getText().toString());
        dialog.ReadyDownMic(-999);
        assertTrue(StandIn.idleUntil(() -> seat(roomId, 2).isEmpty(), 10000));

        for (boolean join : new boolean[]{true, false}) {
            dialog.showLineUpDialog();
            StandIn.idle();
            inLatestDialog(R.id.tv_btn_lineup).performClick();
            StandIn.idle();
            assertEquals(join, State.get().rooms.get(roomId).getJSONArray("queue").contains(wowo));
        }

        RtmMessage invite = host.client.createMessage();
        invite.setText(BaseJson.toJson(RoomMsgUtil.PushInviteMic(3, roomId)));
        host.client.sendMessageToPeer(wowo, invite, new SendMessageOptions(), null);
        assertTrue(StandIn.idleUntil(() -> inLatestDialog(R.id.rl_ok) != null, 10000));
        inLatestDialog(R.id.rl_ok).performClick();
        assertTrue(StandIn.idleUntil(() -> wowo.equals(seat(roomId, 3)), 10000));

        for (int type : new int[]{1, 0}) {
            dialog.LockAndUnlockMic(5, type);
            StandIn.idle();
            assertEquals(type, State.get().seats.get(roomId).getJSONObject(5).getIntValue("is_lock"));
        }
        host.client.logout(null);
    }

    /** A chat line from another member reaches the message list through RTM; the user's own line and barrage reach the other member. */
    @Test
    public void chatAndBarrage() throws Exception {
        HMainActivity main = AppHost.main("Guest");
        String roomId = AppHost.room("Chat");
        String wowo = main.getSafeUser().getWowo_id();
        State.get().user(wowo).put("coin_num", 15);
        HChatRoomDialog dialog = AppHost.enter(main, roomId);
        RoomCoreServerTest.Member host = new RoomCoreServerTest.Member(roomId, roomId);
        UserModel hostUser = (UserModel) BaseJson.parserObject(UserModel.class, State.get().user(roomId).toJSONString());

        RtmMessage line = host.client.createMessage();
        line.setText(BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Normal(hostUser, "hello from the host")));
        host.channel.sendMessage(line, null);
        RoomMsgAdapter list = (RoomMsgAdapter) ((RecyclerView) dialog.mView.findViewById(R.id.rv_msg)).getAdapter();
        assertTrue(StandIn.idleUntil(() -> list.getData().stream().anyMatch(m -> "hello from the host".equals(m.getMsg())), 10000));

        ((TextView) dialog.mView.findViewById(R.id.et_msg)).setText("hello room");
        dialog.mView.findViewById(R.id.btn_send).performClick();
        StandIn.idle();
        assertTrue(host.until("channel " + wowo).contains("hello room"));
        assertTrue(list.getData().stream().anyMatch(m -> "hello room".equals(m.getMsg())));

        dialog.mView.findViewById(R.id.cb_danmaku).performClick();
        ((TextView) dialog.mView.findViewById(R.id.et_msg)).setText("fly");
        Thread.sleep(600);
        dialog.mView.findViewById(R.id.btn_send).performClick();
        StandIn.idle();
        RoomMsgAndPushModel barrage = (RoomMsgAndPushModel) BaseJson.parserObject(RoomMsgAndPushModel.class,
                host.until("channel " + wowo).substring(("channel " + wowo + " ").length()));
        assertTrue(barrage.isIs_barrage());
        assertEquals("fly", barrage.getMsg());
        assertEquals(5, State.get().user(wowo).getIntValue("coin_num"));
        host.client.logout(null);
    }
}
