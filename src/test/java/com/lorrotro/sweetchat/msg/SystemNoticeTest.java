package com.lorrotro.sweetchat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.activity.HSystemMsgDetailActivity;
import com.lorrotro.sweetchat.service.PushIntentService;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** System notices: a pushed system message is counted as unread, and the Messages tab's "System notices" row opens it. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {

    @After
    public void close() {
        Accounts.closeAll();
    }

    @Test
    public void pushedNoticeOpensFromTheMessagesTab() {
        HMainActivity main = AppHost.main("Robin");
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        String payload = "{\"msgid\":\"n1\",\"msg_type\":1,\"push_event\":1,\"title\":\"Welcome\",\"content\":\"Your account is ready\",\"datetime\":\"" + System.currentTimeMillis() + "\"}";
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "t1", "m1", payload.getBytes(StandardCharsets.UTF_8), "com.lorrotro.sweetchat", "cid"));
        StandIn.idle();
        assertEquals(1, SharedPreferencesUtils.getParam(service, "SYS_MSG_NUM", 0));

        RecyclerView kinds = main.findViewById(R.id.rv_sys_msg);
        Accounts.layout(kinds);
        View system = kinds.getChildAt(0);
        assertEquals("System notices", ((TextView) system.findViewById(R.id.tv_nickname)).getText().toString());
        system.performClick();
        HSystemMsgDetailActivity notices = Accounts.next(main, HSystemMsgDetailActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_msg_list);
        Accounts.layout(list);
        assertTrue(list.getChildCount() > 0);
        assertEquals("Your account is ready", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_content)).getText().toString());
    }
}
