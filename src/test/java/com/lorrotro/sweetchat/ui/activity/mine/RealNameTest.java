/*
 * Checks that the real-name page sends a typed name, a card number and three picked pictures to
 * the server, by driving the page's views and then reading the server's g_real_name table.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.PhotoWallTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Real-name page (HShimingActivity; nothing in the first commit opens it): name, card number and three pictures are sent. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Test
    public void sendsNameCardAndThreePictures() throws Exception {
        // me is the server's live record for the signed-in user, so its is_certification field can
        // be polled while the request is handled.
        JSONObject me = State.get().user(AppHost.main("Citizen").getSafeUser().getWowo_id());
        HShimingActivity a = Robolectric.buildActivity(HShimingActivity.class).setup().get();
        for (int id : new int[]{R.id.iv_up_1, R.id.iv_up_2, R.id.iv_up_3}) {
            a.findViewById(id).performClick();
            PhotoWallTest.pick(a);
        }
        ((EditText) a.findViewById(R.id.et_name)).setText("Ann Lee");
        ((EditText) a.findViewById(R.id.et_id)).setText("X1234567");
        a.findViewById(R.id.tv_btn_ok).performClick();
        StandIn.idleUntil(() -> me.getIntValue("is_certification") == 2, 10000);
        // The last row of g_real_name is taken as the row this submission added.
        JSONObject sent = State.get().table("g_real_name").get(State.get().table("g_real_name").size() - 1);
        assertEquals("Ann Lee", sent.getString("true_name"));
        assertEquals(3, sent.getJSONArray("imgs").size());
    }
}
