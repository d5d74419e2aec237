/*
 * Makes the signed-in user a room's owner by writing the room into the server state with the
 * user's own id as room id and masterid, then enters it. A member's card is then opened twice: the
 * first pass expects the invite label and makes the member an admin, and the second expects the
 * cancel label and takes it back. Each pass checks that the card's buttons fit on the card and
 * that the card closes on the tap. It also checks that the server's admins array and the room's
 * admin_ids both follow the change.
 */
package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.server.State;

/** The room's owner makes a member an admin from the member's card, and takes it back with the same button. */
@RunWith(RobolectricTestRunner.class)
public class RoomAdminTest {

    @Test
    public void ownerSetsAndUnsetsAnAdminFromTheUserCard() {
        HMainActivity main = AppHost.main("Owner");
        String roomId = main.getSafeUser().getWowo_id();
        // JSONObject(true) keeps insertion order. admin_id_new starts empty, so nobody is an admin
        // before the first pass.
        State.get().rooms.put(roomId, new JSONObject(true).fluentPut("room_id", roomId).fluentPut("room_name", "Owned")
                .fluentPut("masterid", roomId).fluentPut("admin_id_new", "").fluentPut("room_type", 0).fluentPut("max_admin", 10));
        HChatRoomDialog room = AppHost.enter(main, roomId);
        String member = State.get().newUser("Member").getString("wowo_id");

        for (boolean admin : new boolean[]{true, false}) {
            // as the seat and message taps open it (MicPlace8Adapter, RoomMsgAdapter)
            new RoomUserDialog(main, member, -1, new ArrayList<>(), roomId, room.admin_ids).show();
            StandIn.idle();
            Dialog card = ShadowDialog.getLatestDialog();
            TextView button = card.findViewById(R.id.tv_user_administrator_two);
            // the card shows the owner's controls and the member's: each has a size and lies on the card
            for (int id : new int[]{R.id.tv_user_next, R.id.tv_user_kick, R.id.tv_user_join, R.id.tv_user_administrator_two, R.id.tv_user_gift}) {
                View v = card.findViewById(id);
                int[] at = new int[2];
                // getLocationInWindow fills at with x, then y. A button whose bottom, y plus
                // height, passes the decor view's height would be cut off by the card.
                v.getLocationInWindow(at);
                assertTrue(v.getHeight() > 0 && at[1] + v.getHeight() <= card.getWindow().getDecorView().getHeight());
            }
            assertEquals(main.getString(admin ? R.string.invite_to_be_administrator : R.string.cancel_administrator), button.getText().toString());
            button.performClick();
            StandIn.idle();
            assertFalse(card.isShowing());
            // The server records the change in an admins array, while the open room keeps its own
            // admin_ids list; both must follow the tap.
            assertEquals(admin, State.get().rooms.get(roomId).getJSONArray("admins").contains(member));
            assertEquals(admin, room.admin_ids.contains(member));
        }
    }
}
