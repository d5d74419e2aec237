/*
 * Drives the bind-phone page reached from the task list and checks the server's state: sms_code
 * holds each sent code and the user record holds any bound phone. Each test signs in, opens tasks,
 * lays that window out at 1080 by 1920, then opens the bind page from the first tv_btn found.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HTaskActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Bind phone (Me tab -> tasks -> "Bind your phone"): a wrong code binds nothing, the sent code binds the number. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void bindWithTheSentCode() {
        HMainActivity main = AppHost.main("Binder");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        HTaskActivity tasks = MineScreensTest.open(main, R.id.tv_task, HTaskActivity.class);
        View root = tasks.getWindow().getDecorView();
        // Without this measure and layout the task list has no child rows, so no tv_btn view would
        // exist to tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        HBindPhoneActivity a = MineScreensTest.open(tasks, R.id.tv_btn, HBindPhoneActivity.class);

        ((EditText) a.findViewById(R.id.view_bind_phone_num_et)).setText("13800138000");
        a.findViewById(R.id.view_bind_phone_get_code_tv).performClick();
        StandIn.idle();
        // The page never shows the sent code, so it is read from sms_code; get() fails the test if
        // no code was stored for this number.
        String code = State.get().table("sms_code").stream().filter(o -> "13800138000".equals(o.getString("phone")))
                .findFirst().get().getString("code");
        ((EditText) a.findViewById(R.id.view_bind_phone_verify_code_et)).setText(code.equals("0000") ? "1111" : "0000");
        // The entered code always differs from the sent one (1111 when it was 0000, otherwise
        // 0000), so this tap must leave phone null.
        a.findViewById(R.id.view_bind_phone_btn).performClick();
        StandIn.idle();
        assertNull(me.getString("phone"));

        ((EditText) a.findViewById(R.id.view_bind_phone_verify_code_et)).setText(code);
        a.findViewById(R.id.view_bind_phone_btn).performClick();
        StandIn.idle();
        assertEquals("13800138000", me.getString("phone"));
    }

    /** A number changed while the code's countdown runs does not turn get-code on again, and no second code is sent. */
    @Test
    public void noSecondCodeDuringTheCountdown() {
        HMainActivity main = AppHost.main("Binder");
        HTaskActivity tasks = MineScreensTest.open(main, R.id.tv_task, HTaskActivity.class);
        View root = tasks.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        HBindPhoneActivity a = MineScreensTest.open(tasks, R.id.tv_btn, HBindPhoneActivity.class);
        EditText number = a.findViewById(R.id.view_bind_phone_num_et);
        View getCode = a.findViewById(R.id.view_bind_phone_get_code_tv);

        number.setText("13800138000");
        getCode.performClick();
        // Only the main looper's queued tasks run here, so the countdown has started and the
        // number change below happens while it is still running.
        shadowOf(Looper.getMainLooper()).idle(); // the countdown's first tick
        number.setText("13800138001");
        assertFalse(getCode.isEnabled());
        getCode.performClick();
        StandIn.idle();
        // No sms_code row for the changed number means the tap during the countdown sent nothing.
        assertTrue(State.get().table("sms_code").stream().noneMatch(o -> "13800138001".equals(o.getString("phone"))));
    }
}
