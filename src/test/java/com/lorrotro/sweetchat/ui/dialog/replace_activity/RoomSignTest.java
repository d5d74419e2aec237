/*
 * Runs a voice-room check-in from start to finish. It fetches the room info the server gives this
 * user and opens the room through the main activity's event handler. It waits until the user is
 * present in the room, taps the day badge, and signs in from the novice dialog. Then it checks
 * that the completion dialog appears, the badge is hidden, the sign-in info reports is_sign 1, and
 * the user's coin_num in server state is 5.
 */
package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.event.ShowNewChatRoomDialogEvent;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.dialog.HNoviceDialog;
import com.lorrotro.sweetchat.ui.dialog.HNoviceOverDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** The daily check-in from a voice room: rl_day -> HNoviceDialog -> signIn, recorded as the Me tab's check-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomSignTest {

    @Test
    public void signInFromTheRoom() throws Exception {
        HMainActivity main = AppHost.main("Robin");
        String roomId = AppHost.room("Sign");
        String wowo = main.getSafeUser().getWowo_id();
        // entered as a room list does, with the room info the server answers this user (AppHost.enter passes
        // the stored room, which carries no one's sign_info)
        JSONObject info = ChatRoomDialogTest.post("api/room/getRoomInfo", "room_id=" + roomId + "&wowo_id=" + wowo).getJSONObject("data");
        main.ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(info.toJSONString()));
        // Entering goes through the server asynchronously, so the looper runs until the room lists
        // this wowo_id, for up to 15 seconds. The rl_day visibility checks below depend on the
        // room being entered.
        StandIn.idleUntil(() -> ChatRoomDialogTest.inRoom(roomId, wowo), 15000);
        View rlDay = main.chatRoomDialog.findViewById(R.id.rl_day);
        assertEquals(View.VISIBLE, rlDay.getVisibility());

        rlDay.performClick();
        StandIn.idle();
        HNoviceDialog novice = (HNoviceDialog) ShadowDialog.getLatestDialog();
        novice.findViewById(R.id.tv_sign).performClick();
        // The sign-in answer arrives asynchronously, and the wait ends once the latest dialog is
        // the completion dialog. The assertion that follows checks the same condition, so a
        // timeout fails the test there.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HNoviceOverDialog, 10000);

        assertTrue(ShadowDialog.getLatestDialog() instanceof HNoviceOverDialog);
        assertEquals(View.GONE, rlDay.getVisibility());
        JSONObject me = ChatRoomDialogTest.post("api/sign_in/getSignInInfo", "user_id=" + main.getSafeUser().getUser_id()).getJSONObject("data");
        assertEquals(1, me.getIntValue("is_sign"));
        assertEquals(5, State.get().user(wowo).getIntValue("coin_num"));
    }
}
