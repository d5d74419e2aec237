/*
 * Exercises a room's black list from the owner's side. The room is written straight into State,
 * with the owner as master and admin and with a JSONArray held by the test as its black list.
 * Every later check reads that same array for the changes the server makes. The user is added
 * through RoomUserDialog, the list is opened through the admin menu into HRoomBlackActivity, and
 * the user is removed there.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.dialog.RoomUserDialog;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.server.State;

/** In the owner's room the owner puts a user on the room's black list from his card; the admin menu (isAdmin) opens the list; the owner takes him off it. */
@RunWith(RobolectricTestRunner.class)
public class RoomBlackListTest {

    @Test
    public void ownerRemovesAUserFromTheRoomBlackList() {
        HMainActivity main = AppHost.main("Owner");
        String roomId = main.getSafeUser().getWowo_id();
        JSONObject troll = State.get().newUser("Troll");
        JSONArray black = new JSONArray();
        // The room id is the owner's wowo_id, and masterid and admin_id_new are set to the same
        // id, so the owner is both master and admin.
        State.get().rooms.put(roomId, new JSONObject(true).fluentPut("room_id", roomId).fluentPut("room_name", "Mine")
                .fluentPut("masterid", roomId).fluentPut("admin_id_new", roomId).fluentPut("room_type", 0).fluentPut("black", black));
        HChatRoomDialog room = AppHost.enter(main, roomId);
        // The card is opened directly for the other user, with the room's admin_ids taken from the
        // entered dialog.
        new RoomUserDialog(main, troll.getString("wowo_id"), -1, new ArrayList<>(), roomId, room.admin_ids).show();
        StandIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_join).performClick();
        // tv_user_join on the card opens a confirm dialog, and rl_ok confirms it. The wait then
        // needs the server to have added the user's id to black.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        assertTrue(StandIn.idleUntil(() -> black.contains(troll.getString("wowo_id")), 10000));

        room.mView.findViewById(R.id.iv_admin_menu).performClick();
        StandIn.idle();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_btn);
        // The dialog's list is not laid out during the test run, so it is measured and laid out by
        // hand at 1000 by 1000 to create rows for getChildAt.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // The Blacklist entry is expected to be the last row of the menu.
        View blacklist = menu.getChildAt(menu.getChildCount() - 1);
        assertEquals("Blacklist", ((TextView) blacklist.findViewById(R.id.tv_btn)).getText().toString());
        blacklist.findViewById(R.id.rl_all).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HRoomBlackActivity.class.getName(), next.getComponent().getClassName());

        HRoomBlackActivity activity = Robolectric.buildActivity(HRoomBlackActivity.class, next).setup().get();
        // The activity loads its list from the server, so the test waits until exactly the one
        // blocked user is there.
        assertTrue(StandIn.idleUntil(() -> activity.mAdapter.getData().size() == 1, 10000));
        assertEquals(troll.getString("wowo_id"), activity.mAdapter.getData().get(0).getWowo_id());
        activity.rvList.measure(0, 0);
        // The list is laid out by hand so that row 0 and its btn_out exist to be tapped.
        activity.rvList.layout(0, 0, 1000, 2000);
        activity.rvList.getChildAt(0).findViewById(R.id.btn_out).performClick();
        // Removing the only entry must empty the server's array and show the empty-state view.
        assertTrue(StandIn.idleUntil(() -> black.isEmpty() && activity.tvEmpty.getVisibility() == View.VISIBLE, 10000));
    }
}
