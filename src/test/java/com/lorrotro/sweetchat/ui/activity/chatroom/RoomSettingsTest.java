/*
 * Puts the owner's room into State by hand, enters it, opens HSetRoomActivity from the room's
 * settings button and saves a new name and notice. It then waits for the room title to change.
 * Finally it checks that the same JSONObject, onServer, now holds the new room_name and room_info.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** The owner opens the room settings from the room, saves a new name and notice (saveInfo_new); the room shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {

    @Test
    public void ownerRenamesTheRoom() {
        HMainActivity main = AppHost.main("Owner");
        String roomId = main.getSafeUser().getWowo_id();
        // onServer is kept so that the checks read the very object State holds, which the save is
        // expected to change.
        JSONObject onServer = new JSONObject(true).fluentPut("room_id", roomId).fluentPut("room_name", "Old")
                .fluentPut("masterid", roomId).fluentPut("admin_id_new", roomId).fluentPut("room_type", 0);
        State.get().rooms.put(roomId, onServer);
        HChatRoomDialog room = AppHost.enter(main, roomId);

        room.mView.findViewById(R.id.rl_btn_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The settings screen is built from the intent the settings button started, so it gets the
        // room's extras.
        HSetRoomActivity settings = Robolectric.buildActivity(HSetRoomActivity.class, next).setup().get();
        StandIn.idle();
        ((EditText) settings.findViewById(R.id.et_roomname)).setText("New Name");
        ((EditText) settings.findViewById(R.id.et_roomnotice)).setText("Be kind");
        settings.findViewById(R.id.tv_save).performClick();

        // The title is read from the room dialog, so the new name has to reach the open room from
        // the settings screen.
        TextView title = room.mView.findViewById(R.id.tv_roomname);
        assertTrue(StandIn.idleUntil(() -> "New Name".contentEquals(title.getText()), 10000));
        assertEquals("New Name", onServer.getString("room_name"));
        // The notice typed into et_roomnotice is stored under room_info.
        assertEquals("Be kind", onServer.getString("room_info"));
    }
}
