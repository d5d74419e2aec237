package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.ShowNewChatRoomDialogEvent;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.server.State;

/**
 * Entering a room as the room list does (getRoomInfo, canJoin, then HMainActivity's ShowNewChatRoomDialogEvent
 * opens HChatRoomDialog) shows its seats and joins the room; then the user takes a mic seat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomDialogTest {

    /** Test host: a plain activity of the app's kind (HMainActivity's home tabs do not start under Robolectric yet). */
    public static class Host extends BaseActivity {
        public void initParam() {}
        public void initView() { setContentView(new android.widget.FrameLayout(this)); }
        public void initAdapter() {}
        public void initListener() {}
        public void initNetCallback() {}
        public void initValue() {}
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void enterRoomAndTakeSeat() throws Exception {
        JSONObject host = State.get().newUser("Host");
        JSONObject me = State.get().newUser("Guest");
        String roomId = host.getString("wowo_id");
        String wowo = me.getString("wowo_id");
        State.get().rooms.put(roomId, new JSONObject(true).fluentPut("room_id", roomId).fluentPut("room_name", "Test Room")
                .fluentPut("masterid", roomId).fluentPut("room_type", 0));
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), BaseActivity.USER_KEY, me.toJSONString());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();

        String ids = "room_id=" + roomId + "&wowo_id=" + wowo;
        JSONObject info = RoomCoreServerTest.post("api/room/getRoomInfo", ids).getJSONObject("data");
        assertEquals("1", RoomCoreServerTest.post("api/room/canJoin", ids).getString("data"));
        ShowNewChatRoomDialogEvent event = new ShowNewChatRoomDialogEvent(info.toJSONString());
        HChatRoomDialog dialog = new HChatRoomDialog(activity, event.getRoomjson());
        dialog.show();
        assertTrue(StandIn.idleUntil(() -> State.get().inRoom.getOrDefault(roomId, Collections.emptySet()).contains(wowo), 15000));
        RecyclerView seats = dialog.mView.findViewById(R.id.rv_mic_place);
        assertEquals(10, seats.getAdapter().getItemCount());
        assertEquals("Test Room", ((TextView) dialog.mView.findViewById(R.id.tv_roomname)).getText().toString());

        dialog.ReadyUpMic(1);
        JSONArray onServer = State.get().seats.get(roomId);
        assertTrue(StandIn.idleUntil(() -> wowo.equals(onServer.getJSONObject(1).getString("mic_wowo_id")), 10000));
        assertEquals(1, activity.getSafeUser().getMic_identity());
    }
}
