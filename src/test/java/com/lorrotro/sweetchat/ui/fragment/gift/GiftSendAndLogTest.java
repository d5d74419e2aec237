/*
 * Sends gifts from a room user's card and checks two ways of paying. 100 diamonds are seeded both
 * on the server user and on the locally cached UserModel, because the assertions read both. A
 * Heart bought with diamonds lowers both balances to 90, names the receiver in the room's
 * latest-gift line, and gives the receiver 10 points. The gift log then holds one row. A Rose sent
 * from the bag lowers its count from five to four and leaves the diamonds at 90.
 */
package com.lorrotro.sweetchat.ui.fragment.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.PhotoWallTest;
import com.lorrotro.sweetchat.ui.dialog.HGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HGiftLogDialog;
import com.lorrotro.sweetchat.ui.dialog.RoomUserDialog;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/**
 * In a room, a user's card (as a chat message's nickname opens it) leads to the gift panel; a gift sent
 * there (getGiftListNew, sentGift3) costs the sender diamonds, shows in the room and in its gift log; a bag gift
 * (getUserPackGift) is taken from the bag.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendAndLogTest {

    @Test
    public void giftFromAUserCardCostsDiamondsAndShowsInTheRoom() {
        HMainActivity main = AppHost.main("Sender");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        me.put("diamond_num", 100);
        UserModel local = main.getSafeUser();
        local.setDiamond_num(100);
        main.setUser(local);
        JSONObject singer = State.get().newUser("Singer");
        String roomId = AppHost.room("Gift Room");
        HChatRoomDialog room = AppHost.enter(main, roomId);

        // The card is constructed directly rather than opened from a chat message, and the room's
        // admin_ids are passed through.
        new RoomUserDialog(main, singer.getString("wowo_id"), -999, null, roomId, room.admin_ids).show();
        StandIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_gift).performClick();
        StandIn.idle();
        // The gift panel is a dialog fragment added under the tag "tag". A gift is picked by
        // clicking the parent of the view whose text is the gift's name.
        HGiftDialog gifts = (HGiftDialog) main.getSupportFragmentManager().findFragmentByTag("tag");
        View panel = gifts.getDialog().getWindow().getDecorView();
        ((View) PhotoWallTest.withText(panel, "Heart").getParent()).performClick();
        panel.findViewById(R.id.tv_send).performClick();

        // The send and the room message arrive asynchronously. Each wait is asserted, so a timeout
        // fails the test instead of passing silently.
        assertTrue(StandIn.idleUntil(() -> me.getIntValue("diamond_num") == 90, 10000));
        assertTrue(StandIn.idleUntil(() -> "Heart x1".contentEquals(room.tvNewGiftMsg.getText()), 10000));
        assertEquals("Singer", room.tvNewGiftmsgToNickname.getText().toString());
        assertEquals(90, main.getSafeUser().getDiamond_num());
        assertEquals(10, singer.getIntValue("points_num")); // the receiver's "+10 points" of getUserGiftLog

        room.mView.findViewById(R.id.rl_gift_msg).performClick();
        // logPage returns null until the log dialog and its page are attached, hence the null
        // check inside the wait.
        assertTrue(StandIn.idleUntil(() -> logPage(main) != null && logPage(main).mAdapter.getData().size() == 1, 10000));
        assertEquals("Singer", logPage(main).mAdapter.getData().get(0).getTo_nickname());
        assertTrue(logPage(main).rvList.getChildCount() > 0); // the row is laid out in the dialog's pager

        // a rose from the bag (a new bag holds five): the bag goes down, the diamonds stay
        new RoomUserDialog(main, singer.getString("wowo_id"), -999, null, roomId, room.admin_ids).show();
        StandIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_gift).performClick();
        StandIn.idle();
        // A fresh card and panel are opened for the bag send. The bag tab is clicked and idled so
        // its pager holds the Rose before the lookup.
        View bagPanel = ((HGiftDialog) main.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView();
        bagPanel.findViewById(R.id.ll_bag).performClick();
        StandIn.idle();
        ((View) PhotoWallTest.withText(bagPanel.findViewById(R.id.vp_bag_gift), "Rose").getParent()).performClick();
        bagPanel.findViewById(R.id.tv_send).performClick();
        // gift_bag maps gift ids to counts, and key "1" is the one this send lowers.
        assertTrue(StandIn.idleUntil(() -> me.getJSONObject("gift_bag").getIntValue("1") == 4, 10000));
        assertEquals(90, me.getIntValue("diamond_num"));
    }

    /**
     * Returns null when the "giftlog" dialog is not yet added, or when none of its child fragments
     * is an HGiftLogFragment, so callers can poll it.
     */
    private static HGiftLogFragment logPage(HMainActivity main) {
        HGiftLogDialog dialog = (HGiftLogDialog) main.getSupportFragmentManager().findFragmentByTag("giftlog");
        if (dialog == null) return null;
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof HGiftLogFragment) return (HGiftLogFragment) f;
        }
        return null;
    }
}
