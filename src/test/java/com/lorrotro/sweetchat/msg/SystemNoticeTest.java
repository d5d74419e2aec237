/*
 * Checks the path of a pushed system notice from server event to detail screen. The test signs in,
 * binds the push service, and makes Ann the user's CP on the server. Ann then comments on the
 * user's CP board, which triggers the push. The test waits for the unread counters in shared
 * preferences, then opens the notice through the Messages tab's first row and reads its text.
 */
package com.lorrotro.sweetchat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.activity.HSystemMsgDetailActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * System notices: the server pushes one (here: the user's CP left a message on their board), the push
 * service counts it as unread, and the Messages tab's "System notices" row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {

    @After
    public void close() {
        // Runs after each test to close whatever Accounts opened.
        Accounts.closeAll();
    }

    @Test
    public void pushedNoticeOpensFromTheMessagesTab() {
        HMainActivity main = AppHost.main("Robin");
        // The push service is bound before any server action, so the notice that follows can be
        // received.
        AppHost.pushBound(main);
        String me = main.getSafeUser().getWowo_id();
        JSONObject ann = Accounts.newUser("Ann");
        // Links Ann (left, tagged Husband) with the signed-in user (right, tagged Wife) as a pair.
        Accounts.post("api/user/withRelation", "left_wowo_id", ann.getString("wowo_id"), "right_wowo_id", me, "left_tag", "Husband", "right_tag", "Wife");
        // The ukey names the user's CP space, the board that Ann's comment is posted to.
        String space = ((JSONObject) Accounts.post("api/cp_space/home", "wowo_id", me)).getString("ukey");
        Accounts.post("wa/api/cp_space/comments/create", "user_id", ann.getString("user_id"), "ukey", space, "content", "Miss you", "type", "1");
        // Waits up to 10 s for SYS_MSG_NUM to reach 1; the board's own counter MSG_BOARD_NUM must
        // also read 1.
        assertTrue(StandIn.idleUntil(() -> (int) SharedPreferencesUtils.getParam(main, "SYS_MSG_NUM", 0) == 1, 10000));
        assertEquals(1, SharedPreferencesUtils.getParam(main, "MSG_BOARD_NUM", 0));

        RecyclerView kinds = main.findViewById(R.id.rv_sys_msg);
        Accounts.layout(kinds);
        // The first row of rv_sys_msg must be the System notices entry.
        View system = kinds.getChildAt(0);
        assertEquals("System notices", ((TextView) system.findViewById(R.id.tv_nickname)).getText().toString());
        system.performClick();
        // Accounts.next returns the HSystemMsgDetailActivity that the click started from main.
        HSystemMsgDetailActivity notices = Accounts.next(main, HSystemMsgDetailActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_msg_list);
        Accounts.layout(list);
        // The notice text joins the sender's nickname and the comment content, so the expected
        // text is "Ann: Miss you".
        assertEquals("Ann: Miss you", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_content)).getText().toString());
    }
}
