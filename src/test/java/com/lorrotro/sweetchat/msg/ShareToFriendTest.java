/*
 * Checks that a room card shared from the share screen reaches the chosen friend. Two users are
 * made friends and Alice signs in before the screen is built. The screen receives a RoomModel
 * through its intent, and the test taps a friend row and the send button. It then switches the
 * session to Bob and polls his recent contacts until the card shows up. Sending happens under
 * Alice's session and the check under Bob's, so the two sign-ins must stay in this order.
 */
package com.lorrotro.sweetchat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToShareActivity;
import com.lorrotro.sweetchat.msg.custom_msg.CreateRoomAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Share a room: Alice picks her friend Bob and sends the room card; it reaches Bob's IM. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest {

    @Test
    public void roomCardReachesTheFriend() {
        // Both users exist and are friends before Alice signs in, so the friend list the share
        // screen loads can already hold Bob.
        JSONObject alice = Accounts.newUser("Alice");
        JSONObject bob = Accounts.newUser("Bob");
        Accounts.makeFriends(alice, bob);
        Accounts.signIn(alice);

        RoomModel room = new RoomModel();
        room.setRoom_id("77");
        room.setRoom_name("Fun room");
        // The screen reads the room from the roomData extra. Only the id and name are set, and the
        // id 77 is what the last assertion looks for.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HFriendToShareActivity.class).putExtra("roomData", room);
        HFriendToShareActivity share = Robolectric.buildActivity(HFriendToShareActivity.class, open).setup().visible().get();
        // Lets queued work finish so the friend list has rows before they are read.
        StandIn.idle();
        RecyclerView friends = share.findViewById(R.id.friend_recycler);
        // Lays the list out so its rows exist as children for getChildAt.
        Accounts.layout(friends);
        // Selects the row at child index 1 by clicking its rl_all view, then sends with
        // give_friend_to_gift.
        friends.getChildAt(1).findViewById(com.oaks.halanpro.R.id.rl_all).performClick();
        share.findViewById(R.id.give_friend_to_gift).performClick();
        StandIn.idle();

        // Switches the session to Bob so the recent-contacts query below reads his conversations,
        // not Alice's.
        Accounts.signIn(bob);
        List<RecentContact> recents = new ArrayList<>();
        // The query answers through a callback. Each poll issues it again, and the callback clears
        // and refills recents. Polling stops when recents is non-empty or after 8000 ms.
        StandIn.idleUntil(() -> {
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> result, Throwable e) {
                    recents.clear();
                    if (result != null) recents.addAll(result);
                }
            });
            return !recents.isEmpty();
        }, 8000);
        // Exactly one conversation is expected, and its attachment must be the room card carrying
        // id "77".
        assertEquals(1, recents.size());
        assertTrue(recents.get(0).getAttachment() instanceof CreateRoomAttachment);
        assertEquals("77", ((CreateRoomAttachment) recents.get(0).getAttachment()).getRoomId());
    }
}
