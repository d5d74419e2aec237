/*
 * Enters a room made by AppHost as a guest and checks three things in turn. HRoomUserListActivity
 * must list only the guest. The follow icon must add the room to the guest's follows in State. A
 * user card's report path must reach HJuBaoActivity and store a report. shade() reads a reason
 * row's background colour, and withText() finds a view by its text.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import standin.server.State;

/** In a room: the member list shows who is in it, the follow button follows the room, and a user's card leads to a report kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class RoomMembersTest {

    @Test
    public void membersFollowAndReport() {
        HMainActivity main = AppHost.main("Guest");
        String me = main.getSafeUser().getWowo_id();
        String roomId = AppHost.room("Members Room");
        String other = State.get().newUser("Other").getString("wowo_id");
        HChatRoomDialog room = AppHost.enter(main, roomId);

        room.mView.findViewById(R.id.ll_onlineuser).performClick();
        StandIn.idle();
        HRoomUserListActivity members = Robolectric.buildActivity(HRoomUserListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // One member is expected, the guest; the other user was only created in State and never
        // entered the room.
        assertTrue(StandIn.idleUntil(() -> members.chatRoomUserListAdapter.getData().size() == 1, 10000));
        assertEquals("Guest", members.chatRoomUserListAdapter.getData().get(0).getNickname());

        room.mView.findViewById(R.id.iv_guanzhu).performClick();
        // Following is checked in State's follow list for the guest, which must come to hold the
        // room id.
        assertTrue(StandIn.idleUntil(() -> State.get().following(me).contains(roomId), 10000));

        // The card is shown for the other user, so the report is about that user and not the
        // guest.
        new RoomUserDialog(main, other, -999, null, roomId, room.admin_ids).show();
        StandIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_user_report).performClick();
        // The report entry is found by its text anywhere in the newest dialog's view tree. If the
        // label is missing, withText returns null and the click throws.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.report)).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The report screen learns whom it is about from the towowoid extra.
        assertEquals(other, next.getStringExtra("towowoid"));
        HJuBaoActivity report = Robolectric.buildActivity(HJuBaoActivity.class, next).setup().get();
        StandIn.idle();
        // the chosen reason is drawn apart from the others, and the mark moves with the tap
        RecyclerView reasons = report.findViewById(R.id.rv_list);
        // Tapping row 1 marks it, so its colour then differs from row 0's.
        reasons.getChildAt(1).findViewById(R.id.tv_tag).performClick();
        StandIn.idle();
        assertNotEquals(shade(reasons, 0), shade(reasons, 1));
        // Tapping row 4 moves the mark. Row 1 goes back to row 0's unmarked colour, and row 4 now
        // differs from both.
        reasons.getChildAt(4).findViewById(R.id.tv_tag).performClick();
        StandIn.idle();
        assertEquals(shade(reasons, 0), shade(reasons, 1));
        assertNotEquals(shade(reasons, 0), shade(reasons, 4));
        ((EditText) report.findViewById(R.id.et_info)).setText("Spam");
        report.findViewById(R.id.tv_ok).performClick();
        // The report is looked for in the server's reports table, by the reported id r_wowo_id and
        // the typed info.
        assertTrue(StandIn.idleUntil(() -> State.get().table("reports").stream()
                .anyMatch(o -> other.equals(o.getString("r_wowo_id")) && "Spam".equals(o.getString("info"))), 10000));
    }

    /**
     * Reads the colour of a row's tag background. getCurrent() picks the drawable for the present
     * state, and it must be a ColorDrawable or the cast fails.
     */
    private static int shade(RecyclerView list, int row) {
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.tv_tag).getBackground().getCurrent()).getColor();
    }

    /**
     * Searches depth-first from v, in child order, for the first TextView whose text equals text,
     * and returns null when none matches.
     */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
