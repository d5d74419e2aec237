package com.lorrotro.sweetchat.msg;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.model.PushMsgModel;
import com.lorrotro.sweetchat.service.PushIntentService;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.greendao.query.WhereCondition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** System notices: a pushed system message is counted as unread and stored for the notices list. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {

    @Test
    public void pushedSystemMessageIsStoredAndCounted() {
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        String payload = "{\"msgid\":\"n1\",\"msg_type\":1,\"push_event\":1,\"title\":\"Welcome\",\"content\":\"Your account is ready\"}";
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "t1", "m1", payload.getBytes(StandardCharsets.UTF_8), "com.lorrotro.sweetchat", "cid"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SharedPreferencesUtils.getParam(service, "SYS_MSG_NUM", 0));
        List<PushMsgModel> stored = DbHelper.getInstance().getmDaoSession().queryBuilder(PushMsgModel.class)
                .where(new WhereCondition.StringCondition("MSG_TYPE = ?", 1)).build().list();
        assertEquals(1, stored.size());
        assertEquals("Your account is ready", stored.get(0).getContent());
    }
}
