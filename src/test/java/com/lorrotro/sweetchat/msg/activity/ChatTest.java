/*
 * Walks the Messages tab from friend request to a two-way chat. Robin logs in to IM and accepts
 * the first pending request, which the test expects to be Demo's. The test finds Demo's row in the
 * friend list and opens a chat. It sends an emoji followed by text and waits for the same text to
 * appear twice in the chat: the sent message and Demo's identical reply. After the chat closes,
 * the text must appear once in the main conversation list. The recursive count helper does all
 * text matching.
 */
package com.lorrotro.sweetchat.msg.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages tab: Demo's friend request is accepted, Demo shows among the friends, a chat opens, text with an emoji is sent and Demo's answer shows in the chat and the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void close() {
        // Runs after each test to close whatever Accounts opened.
        Accounts.closeAll();
    }

    @Test
    public void acceptDemoThenChat() {
        HMainActivity main = AppHost.main("Robin");
        YxLoginManager.getInstance().login(main, main.getSafeUser().getYunxin_accid(), main.getSafeUser().getYunxin_token());
        // Waits up to 5 s for the IM login before using any message screen.
        StandIn.idleUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000);

        main.findViewById(R.id.home_msg_friend_apply_liear_id).performClick();
        HFriendApplyListActivity requests = Accounts.next(main, HFriendApplyListActivity.class);
        RecyclerView list = requests.findViewById(R.id.apply_friend_recy);
        Accounts.layout(list);
        // Accepts the request in the first row of the list.
        list.getChildAt(0).findViewById(R.id.tv_pass).performClick();
        StandIn.idle();
        // Closes the request screen so the rest of the test works on main's friend list.
        requests.finish();

        RecyclerView friends = main.findViewById(R.id.msg_friend_list);
        Accounts.layout(friends);
        // The scan keeps the last row whose nickname is exactly Demo. If no row matches, demo
        // stays null and the click below fails.
        View demo = null;
        for (int i = 0; i < friends.getChildCount(); i++) {
            TextView name = friends.getChildAt(i).findViewById(R.id.tv_nickname);
            if (name != null && "Demo".contentEquals(name.getText())) demo = friends.getChildAt(i);
        }
        demo.findViewById(com.oaks.halanpro.R.id.rl_all).performClick();
        StandIn.idle();
        HChatActivity chat = Accounts.next(main, HChatActivity.class);
        chat.findViewById(R.id.tv_input_emoji).performClick();
        StandIn.idle();
        // Item 0 of the first emoji grid page inserts the emoji that the expected text shows as
        // "[smile]", followed by " Hello Demo".
        ViewPager faces = chat.findViewById(com.velvaza.emojilibrary.R.id.scrPlugin);
        ((GridView) faces.getChildAt(0)).performItemClick(null, 0, 0);
        ((EditText) chat.findViewById(R.id.et_input)).append(" Hello Demo");
        chat.findViewById(R.id.tv_input_send).performClick();
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        // Demo sends the same message back: it shows in the chat and heads the conversation list
        assertTrue(StandIn.idleUntil(() -> count(messages, "[smile] Hello Demo") == 2, 8000));
        chat.finish();
        // After the chat closes, the conversation list shows the message once, as its latest
        // entry.
        assertTrue(StandIn.idleUntil(() -> count(main.findViewById(R.id.main_recycler_view), "[smile] Hello Demo") == 1, 5000));
    }

    /**
     * Lays root out, then counts recursively each TextView whose whole text equals text. A view
     * that only contains text is not counted, so "[smile] Hello Demo" must match a view's text
     * exactly.
     */
    static int count(View root, String text) {
        Accounts.layout(root);
        int n = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += count(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }
}
