/*
 * Drives the counters that the Me tab keeps in shared preferences. One test has a second server
 * user act on the signed-in one through three API posts, then polls until each counter reads 1.
 * The other test seeds a fan count and checks that opening the invite screen keeps it. Both tests
 * read the counters through count, which turns a missing key into 0.
 */
package com.lorrotro.sweetchat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HInviteActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** What another user does to the signed-in one reaches the device as pushes: a gift, a follow and a visit each bump the Me tab's "new" counter. */
@RunWith(RobolectricTestRunner.class)
public class PushCountersTest {

    @Test
    public void giftFollowAndVisitAreCounted() {
        HMainActivity main = AppHost.main("Robin");
        AppHost.pushBound(main);
        String me = main.getSafeUser().getWowo_id();
        JSONObject ann = State.get().newUser("Ann").fluentPut("diamond_num", 10);
        // The sender has 10 diamonds from the line above, and the post addresses the gift to the
        // signed-in user's wowo_id.
        Accounts.post("api/user/sentGift3", "user_id", ann.getString("user_id"), "to_wowo_ids", me, "to_micnums", "-999",
                "quantity", "1", "status", "1", "room_id", "", "gift_id", "1");
        Accounts.post("api/user/setUserelation", "wowo_id", ann.getString("wowo_id"), "to_wowo_id", me, "status", "0");
        Accounts.post("api/user/userVisit", "wowo_id", ann.getString("wowo_id"), "to_wowo_id", me);
        // The counters change only when the pushes arrive, so the test polls for up to 10000 ms
        // and asserts the poll's result. Each counter must be exactly 1, so a doubled push would
        // fail the test.
        assertTrue(StandIn.idleUntil(() -> count(main, "NEW_GIFT_NUM") == 1 && count(main, "NEW_FAN_NUM") == 1
                && count(main, "NEW_VISIT_NUM") == 1, 10000));
    }

    /** The new-fan count waits for the fan list: opening the invite screen leaves it. */
    @Test
    public void inviteLeavesFanCount() {
        HMainActivity main = AppHost.main("Robin");
        SharedPreferencesUtils.setParam(main, "NEW_FAN_NUM", 2);
        MineScreensTest.open(main, R.id.rl_invite, HInviteActivity.class);
        assertEquals(2, count(main, "NEW_FAN_NUM"));
    }

    /**
     * The default of 0 makes an unset key read 0, and the (int) cast unboxes the stored Integer.
     */
    static int count(HMainActivity main, String key) {
        return (int) SharedPreferencesUtils.getParam(main, key, 0);
    }
}
