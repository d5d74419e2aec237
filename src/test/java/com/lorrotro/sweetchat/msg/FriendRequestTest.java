package com.lorrotro.sweetchat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.activity.HFriendApplyListActivity;
import com.lorrotro.sweetchat.msg.dialog.HApplyFriendDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Friend requests: Alice applies with a note, Bob sees it in his request list and accepts; they are friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Test
    public void applyThenAccept() {
        JSONObject alice = Accounts.newUser("Alice");
        JSONObject bob = Accounts.newUser("Bob");
        Accounts.signIn(alice);
        Accounts.Host host = Accounts.show(new androidx.fragment.app.Fragment());
        new HApplyFriendDialog(host, alice.getString("wowo_id"), bob.getString("yunxin_accid"), () -> { }).show();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_friend_msg_et_id)).setText("Hi, I am Alice");
        dialog.findViewById(R.id.rl_ok).performClick();
        StandIn.idle();

        Accounts.signIn(bob);
        HFriendApplyListActivity requests = Robolectric.buildActivity(HFriendApplyListActivity.class).setup().visible().get();
        StandIn.idle();
        RecyclerView list = requests.findViewById(R.id.apply_friend_recy);
        Accounts.layout(list);
        assertEquals("Hi, I am Alice", ((TextView) list.getChildAt(0).findViewById(R.id.tv_apply_msg)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_pass).performClick();
        StandIn.idle();
        Accounts.layout(list);
        assertEquals("Accepted", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        assertTrue(StandIn.idleUntil(() -> NIMClient.getService(FriendService.class).isMyFriend(alice.getString("yunxin_accid")), 5000));
    }
}
