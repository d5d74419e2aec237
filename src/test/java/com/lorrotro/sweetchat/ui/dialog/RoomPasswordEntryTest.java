/*
 * Gives a fresh room the password 4321 in the server state, then posts the join event with the
 * room's JSON, as a room list does. A wrong password keeps the dialog open, shows the
 * wrong-password toast and leaves the user out of the server's member set for the room. The right
 * password closes the dialog, and the user joins.
 */
package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.server.State;

/** Joining a room with a password from a room list asks for it (getRoomInfo); only the right one lets the join go on. */
@RunWith(RobolectricTestRunner.class)
public class RoomPasswordEntryTest {

    @Test
    public void onlyTheRoomPasswordLetsTheJoinGoOn() {
        HMainActivity main = AppHost.main("Knocker");
        String wowo = main.getSafeUser().getWowo_id();
        String roomId = AppHost.room("Locked Room");
        // fluentPut changes the stored room object itself and returns it, so the server's later
        // lookups of this room also see the password.
        JSONObject room = State.get().rooms.get(roomId).fluentPut("password", "4321");
        EventUtil.post(new ReadyJoinRoomEvent(main, room.toJSONString()));
        StandIn.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HInputRoomPwdDialog);
        EditText pwd = dialog.findViewById(R.id.et_pwd);

        pwd.setText("1111");
        dialog.findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.room_pwd_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(State.get().inRoom.getOrDefault(roomId, Collections.emptySet()).contains(wowo));

        pwd.setText("4321");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The dialog closes on the tap itself, before the join completes; the join is awaited for
        // up to 15 s below.
        assertFalse(dialog.isShowing());
        assertTrue(StandIn.idleUntil(() -> State.get().inRoom.getOrDefault(roomId, Collections.emptySet()).contains(wowo), 15000));
    }
}
