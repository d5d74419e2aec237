/*
 * Searches for a user by id, sends a friend request with a note, then signs in as the recipient
 * and checks that the note shows in the request list. Bob is created on the server and found
 * through the search screen opened from the main screen. The request is sent through an
 * HApplyFriendDialog built directly. Accounts.signIn then switches the app's stored user and IM
 * login before the request list is built.
 */
package com.lorrotro.sweetchat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.activity.HFriendApplyListActivity;
import com.lorrotro.sweetchat.msg.activity.HSearchFriendActivity;
import com.lorrotro.sweetchat.msg.dialog.HApplyFriendDialog;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Friend search and request: Alice finds Bob by his id from the Messages tab and asks with a note; Bob's request list shows it. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    /**
     * Tears down the screens opened through Accounts.next after each test.
     */
    @After
    public void close() {
        Accounts.closeAll();
    }

    @Test
    public void searchThenApply() {
        HMainActivity main = AppHost.main("Alice");
        JSONObject bob = Accounts.newUser("Bob");
        // This changes only the local JSON copy; signIn later parses this object into the app's
        // stored user, so the flag applies when signing in as Bob.
        bob.put("is_imperfect", 1);
        main.findViewById(R.id.mAddFriendRel).performClick();
        HSearchFriendActivity search = Accounts.next(main, HSearchFriendActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(bob.getString("wowo_id"));
        search.findViewById(R.id.tv_search).performClick();
        StandIn.idle();
        RecyclerView results = search.findViewById(R.id.rv_user_request);
        // The list is laid out so its result rows exist as child views.
        Accounts.layout(results);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) results.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        // the user page opened from the result asks with this dialog
        new HApplyFriendDialog(search, main.getSafeUser().getWowo_id(), bob.getString("yunxin_accid"), () -> { }).show();
        // The dialog just shown is fetched through ShadowDialog to reach its note field and OK
        // button.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_friend_msg_et_id)).setText("Hi, I am Alice");
        dialog.findViewById(R.id.rl_ok).performClick();
        StandIn.idle();

        // Logs out of IM if logged in, signs in with Bob's IM account, and waits up to 5000 ms for
        // the logged-in status.
        Accounts.signIn(bob);
        // The request list is built directly rather than through next, so close() does not track
        // it.
        HFriendApplyListActivity requests = Robolectric.buildActivity(HFriendApplyListActivity.class).setup().visible().get();
        StandIn.idle();
        RecyclerView list = requests.findViewById(R.id.apply_friend_recy);
        Accounts.layout(list);
        boolean shown = false;
        // Every laid-out row is checked; one row with the matching note is enough.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView note = list.getChildAt(i).findViewById(R.id.tv_apply_msg);
            shown |= note != null && "Hi, I am Alice".contentEquals(note.getText());
        }
        assertTrue(shown);
    }
}
