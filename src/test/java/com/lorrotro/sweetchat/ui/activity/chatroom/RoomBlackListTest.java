package com.lorrotro.sweetchat.ui.activity.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** The room owner sees the room's black list from the stand-in server and takes a user off it. */
@RunWith(RobolectricTestRunner.class)
public class RoomBlackListTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void ownerRemovesAUserFromTheRoomBlackList() {
        State s = State.get();
        JSONObject owner = s.newUser("Owner");
        JSONObject troll = s.newUser("Troll");
        JSONObject room = new JSONObject(true);
        room.put("room_id", owner.getString("wowo_id"));
        room.put("masterid", owner.getString("wowo_id"));
        JSONArray black = new JSONArray();
        black.add(troll.getString("wowo_id"));
        room.put("black", black);
        s.rooms.put(room.getString("room_id"), room);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), BaseActivity.USER_KEY, owner.toJSONString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HRoomBlackActivity.class).putExtra("roomid", room.getString("room_id"));
        HRoomBlackActivity activity = Robolectric.buildActivity(HRoomBlackActivity.class, intent).setup().get();
        assertTrue(StandIn.idleUntil(() -> activity.mAdapter.getData().size() == 1, 10000));
        assertEquals(troll.getString("wowo_id"), activity.mAdapter.getData().get(0).getWowo_id());

        activity.rvList.measure(0, 0);
        activity.rvList.layout(0, 0, 1000, 2000);
        activity.rvList.getChildAt(0).findViewById(R.id.btn_out).performClick();
        assertTrue(StandIn.idleUntil(() -> black.isEmpty() && activity.tvEmpty.getVisibility() == View.VISIBLE, 10000));
    }
}
