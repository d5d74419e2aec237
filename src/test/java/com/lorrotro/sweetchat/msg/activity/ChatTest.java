package com.lorrotro.sweetchat.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages tab: Demo's friend request is accepted, Demo shows among the friends, a chat opens and the text sent comes back from Demo. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void acceptDemoThenChat() {
        HMainActivity main = AppHost.main("Robin");
        YxLoginManager.getInstance().login(main, main.getSafeUser().getYunxin_accid(), main.getSafeUser().getYunxin_token());
        StandIn.idleUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000);

        main.findViewById(R.id.home_msg_friend_apply_liear_id).performClick();
        HFriendApplyListActivity requests = Accounts.next(main, HFriendApplyListActivity.class);
        RecyclerView list = requests.findViewById(R.id.apply_friend_recy);
        Accounts.layout(list);
        list.getChildAt(0).findViewById(R.id.tv_pass).performClick();
        StandIn.idle();
        requests.finish();

        RecyclerView friends = main.findViewById(R.id.msg_friend_list);
        Accounts.layout(friends);
        View demo = null;
        for (int i = 0; i < friends.getChildCount(); i++) {
            TextView name = friends.getChildAt(i).findViewById(R.id.tv_nickname);
            if (name != null && "Demo".contentEquals(name.getText())) demo = friends.getChildAt(i);
        }
        demo.findViewById(com.oaks.halanpro.R.id.rl_all).performClick();
        StandIn.idle();
        HChatActivity chat = Accounts.next(main, HChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_input)).setText("Hello Demo");
        chat.findViewById(R.id.tv_input_send).performClick();
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        assertTrue(StandIn.idleUntil(() -> messages.getAdapter().getItemCount() >= 2, 8000));
    }
}
