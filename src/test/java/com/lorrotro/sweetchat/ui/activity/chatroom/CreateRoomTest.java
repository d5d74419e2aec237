/*
 * Checks that a room can be created from HMainActivity's create button and that its owner can
 * enter it again. create() goes through the button, the HCreateRoomActivity form and its save,
 * then waits until main.chatRoomDialog is showing. Both tests use create() and then check the
 * server State and the room dialog. The room is keyed by the owner's wowo_id, as the checks on
 * State.get().rooms and on room_id show.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** The main screen's create button opens HCreateRoomActivity; saving it creates the room on the server and enters it as its master. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {

    /** Taps the create button and saves the create screen with this name and notice. */
    static void create(HMainActivity main, String name, String notice) {
        // The click only records a start intent; the test builds HCreateRoomActivity from it.
        main.findViewById(R.id.view_createroom_tv).performClick();
        StandIn.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HCreateRoomActivity.class.getName(), next.getComponent().getClassName());
        HCreateRoomActivity create = Robolectric.buildActivity(HCreateRoomActivity.class, next).setup().get();
        StandIn.idle();
        ((EditText) create.findViewById(R.id.et_roomname)).setText(name);
        ((EditText) create.findViewById(R.id.et_roomnotice)).setText(notice);
        create.findViewById(R.id.tv_save).performClick();
        // Saving is done once the main screen, not the create screen, shows the room dialog. The
        // wait covers both the creation and the entry into the room.
        assertTrue(StandIn.idleUntil(() -> main.chatRoomDialog != null && main.chatRoomDialog.isShowing(), 15000));
    }

    @Test
    public void createRoomFromTheMainScreen() {
        HMainActivity main = AppHost.main("Maker");
        String wowo = main.getSafeUser().getWowo_id();
        create(main, "Maker Room", "Hello");
        // State keeps the new room under the creator's wowo_id, so one room entry exists per
        // creator id.
        assertEquals("Maker Room", State.get().rooms.get(wowo).getString("room_name"));
        assertEquals(wowo, main.chatRoomDialog.room_id);
        assertEquals(android.view.View.VISIBLE, main.chatRoomDialog.mView.findViewById(R.id.iv_game).getVisibility()); // the games menu
    }

    /** An owner who left the own room is in it again from the create button, and from the Related tab's card of it. */
    @Test
    public void ownerBackInTheOwnRoom() {
        HMainActivity main = AppHost.main("Owner");
        String wowo = main.getSafeUser().getWowo_id();
        create(main, "Owner Room", "Be kind");
        // in checks State's inRoom map. It is true when the member set kept under wowo contains
        // wowo itself, and a room with no entry counts as an empty set.
        java.util.function.BooleanSupplier in = () -> State.get().inRoom.getOrDefault(wowo, java.util.Collections.emptySet()).contains(wowo);
        // Each pass leaves the room and then comes back one way: the create button on the first
        // pass, the Related tab's top card on the second.
        for (int way : new int[]{R.id.view_createroom_tv, R.id.rl_related_top}) {
            main.chatRoomDialog.mView.findViewById(R.id.iv_close_icon).performClick();
            // This wait's result is not asserted. It only gives the leave time to reach State
            // before the next tap.
            StandIn.idleUntil(() -> !in.getAsBoolean(), 10000);
            // The way back must be visible after leaving, so that the click stands for a tap a
            // user could make.
            assertEquals(android.view.View.VISIBLE, main.findViewById(way).getVisibility());
            main.findViewById(way).performClick();
            // Re-entry counts only when the dialog is showing and State again lists the owner in
            // the room.
            assertTrue(StandIn.idleUntil(() -> main.chatRoomDialog != null && main.chatRoomDialog.isShowing() && in.getAsBoolean(), 15000));
            HChatRoomDialog room = main.chatRoomDialog;
            assertEquals("Owner Room", ((TextView) room.mView.findViewById(R.id.tv_roomname)).getText().toString());
            RoomMsgAdapter chat = (RoomMsgAdapter) ((RecyclerView) room.mView.findViewById(R.id.rv_msg)).getAdapter();
            // The notice given at creation appears among the room's messages, found through their
            // room_notice field.
            assertTrue(chat.getData().stream().anyMatch(m -> "Be kind".equals(m.getRoom_notice())));
        }
    }
}
