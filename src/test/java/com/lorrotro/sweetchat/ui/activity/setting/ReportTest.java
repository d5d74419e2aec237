/*
 * Drives the report screen under Robolectric in two ways. One test attaches a picked image and a
 * text, taps send, and reads the last row the server state stored in its g_feedback table. The
 * other closes the image picker without a pick and checks that the same slot starts the picker
 * again.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.List;

import standin.server.State;

/** Report / feedback with images (HReportActivity; in the first commit only HCallMeNewActivity opens it, and nothing opens that). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void reportWithAnImage() throws Exception {
        AppHost.main("Reporter");
        HReportActivity a = Robolectric.buildActivity(HReportActivity.class).setup().get();
        a.findViewById(R.id.iv_up1).performClick();
        PhotoWallTest.pick(a);
        ((EditText) a.findViewById(R.id.et_info)).setText("The room music stops");
        // The table is read before the tap so the wait below can tell the new row from rows
        // earlier tests left. idleUntil runs the looper for up to 10 s until the size grows past
        // before.
        List<JSONObject> sent = State.get().table("g_feedback");
        int before = sent.size();
        a.findViewById(R.id.tvOk).performClick();
        StandIn.idleUntil(() -> sent.size() > before, 10000);
        JSONObject last = sent.get(sent.size() - 1);
        assertEquals("The room music stops", last.getString("info"));
        // The image has to have been uploaded and its path stored: imgs must hold files/. On
        // failure the message shows the whole imgs value.
        assertTrue(last.getString("imgs"), last.getString("imgs").contains("files/"));
    }

    /** An image slot whose picker was closed without a pick can be tapped again and opens the picker again. */
    @Test
    public void slotWorksAfterACancelledPick() {
        AppHost.main("Reporter");
        HReportActivity a = Robolectric.buildActivity(HReportActivity.class).setup().get();
        a.findViewById(R.id.iv_up1).performClick();
        // Answers the pending picker request with RESULT_CANCELED and no data, as closing the
        // picker does. getNextStartedActivityForResult also takes that request off the queue, so
        // the check below sees only the second tap's request.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.iv_up1).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
