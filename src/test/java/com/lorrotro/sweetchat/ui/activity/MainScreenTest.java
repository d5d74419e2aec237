/*
 * Robolectric tests of the main activity, run against the server data held in State. The first
 * test checks the tab strip and the tab fragments, the online flag that the heartbeat writes, and
 * the first-pay dialog. The second test sets a ban flag, or adds a system_close row. It then lets
 * queued work run with StandIn.idle and checks that the notice's button finishes the activity.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.event.chatroom.ShowSmallRoomEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.ui.dialog.HFirstGiftDialog;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** The main screen's shell: its tabs, heartbeat and first-pay offer; a ban and a maintenance notice close it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsItsTabsAndRunsItsServices() {
        HMainActivity main = AppHost.main("Mia");
        // check/show_btn "1": five tabs; the first adapter's pages are gone with it (removed, unsubscribed)
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildCount());
        // Only fragments whose simple class name starts with HTab are counted, so other fragments
        // held by the manager leave the count at five. Each counted page must also have its view
        // created.
        int pages = 0;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (!page.getClass().getSimpleName().startsWith("HTab")) continue;
            assertNotNull(page + " has no view", page.getView());
            pages++;
        }
        assertEquals(5, pages);
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        assertEquals(1, me.getIntValue("is_online"));                     // the heartbeat reached the server
        boolean offered = false;
        // Every dialog shown so far is scanned, because the first-pay dialog need not be the
        // latest one. Its reward list is checked only when that dialog is found.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            offered |= d instanceof HFirstGiftDialog;
            if (d instanceof HFirstGiftDialog) assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_list)).getAdapter().getItemCount()); // its rewards
        }
        assertTrue("no first-pay offer", offered);
    }

    @Test
    public void banAndMaintenanceCloseTheMainScreen() {
        HMainActivity main = AppHost.main("Ned");
        // The ban flag is set on the server row before the heartbeat call, so the reply to that
        // call sees it. StandIn.idle then runs the reply before the latest dialog is read.
        State.get().user(main.getSafeUser().getWowo_id()).put("is_ban", 1);
        main.UpdateHeartRate();
        StandIn.idle();
        Dialog ban = ShadowDialog.getLatestDialog();
        assertEquals("Your account is blocked", ((TextView) ban.findViewById(R.id.tv_notice)).getText().toString());
        assertNull(main.getUser_2());                                     // signed out at once
        ban.findViewById(R.id.rl_ok).performClick();
        assertEquals(HSplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The finished activity is taken off the event bus by hand, so it cannot also react to the
        // ShowSmallRoomEvent posted for the second activity below.
        EventUtil.unregister(main);                                       // as its onDestroy does

        HMainActivity other = AppHost.main("Ola");
        State.get().table("system_close").add(new JSONObject().fluentPut("msg", "Down for maintenance"));
        RoomModel room = new RoomModel();
        room.setRoom_name("Night Talk");
        EventUtil.post(new ShowSmallRoomEvent(room));                    // a room minimised: the config is read again
        StandIn.idle();
        // The row is cleared right after the idle that read it, so later reads of the same table
        // do not see it.
        State.get().table("system_close").clear();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Down for maintenance", ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString());
        notice.findViewById(R.id.btn_ok).performClick();
        assertTrue(other.isFinishing());
    }
}
