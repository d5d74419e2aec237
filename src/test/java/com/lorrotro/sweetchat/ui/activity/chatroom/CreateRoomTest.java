package com.lorrotro.sweetchat.ui.activity.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** The main screen's create button opens HCreateRoomActivity; saving it creates the room on the server and enters it as its master. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {

    @Test
    public void createRoomFromTheMainScreen() {
        HMainActivity main = AppHost.main("Maker");
        String wowo = main.getSafeUser().getWowo_id();
        main.findViewById(R.id.view_createroom_tv).performClick();
        StandIn.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HCreateRoomActivity.class.getName(), next.getComponent().getClassName());
        HCreateRoomActivity create = Robolectric.buildActivity(HCreateRoomActivity.class, next).setup().get();
        StandIn.idle();
        ((EditText) create.findViewById(R.id.et_roomname)).setText("Maker Room");
        ((EditText) create.findViewById(R.id.et_roomnotice)).setText("Hello");
        create.findViewById(R.id.tv_save).performClick();
        assertTrue(StandIn.idleUntil(() -> main.chatRoomDialog != null && main.chatRoomDialog.isShowing(), 15000));
        assertEquals("Maker Room", State.get().rooms.get(wowo).getString("room_name"));
        assertEquals(wowo, main.chatRoomDialog.room_id);
        assertEquals(android.view.View.VISIBLE, main.chatRoomDialog.mView.findViewById(R.id.iv_game).getVisibility()); // the games menu
    }
}
