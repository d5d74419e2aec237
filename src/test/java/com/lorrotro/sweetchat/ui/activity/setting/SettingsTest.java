package com.lorrotro.sweetchat.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HSplashActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;
import com.lorrotro.sweetchat.utils.MD5Util;
import com.suke.widget.SwitchButton;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** Settings: the black list and logging out from the Me tab; password and notice settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Black list: a blocked user is listed and can be taken off the list, which then says it is empty. */
    @Test
    public void blackListRemove() {
        HMainActivity main = AppHost.main("Strict");
        String me = main.getSafeUser().getWowo_id();
        String pest = State.get().newUser("Pest").getString("wowo_id");
        State.get().table("black").add(new JSONObject().fluentPut("a", me).fluentPut("b", pest).fluentPut("time", "2026-01-01 10:00:00"));
        HSettingActivity settings = MineScreensTest.open(main, R.id.rl_setting, HSettingActivity.class);
        HBlackActivity black = MineScreensTest.open(settings, R.id.rl_black, HBlackActivity.class);
        StandIn.idleUntil(() -> MineScreensTest.rows(black, R.id.rv_list) > 0, 10000);
        RecyclerView rv = black.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("Join time:2026-01-01 10:00:00", ((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.tv_join_time)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.rl_ok).performClick();
        StandIn.idle();
        assertTrue(State.get().table("black").stream().noneMatch(o -> me.equals(o.getString("a")) && pest.equals(o.getString("b"))));
        TextView empty = black.findViewById(R.id.tv_empty);
        assertTrue(StandIn.idleUntil(() -> empty.isShown(), 10000));
        assertEquals("Your blacklist is empty", empty.getText().toString());
    }

    /** Logout (the settings show the app's version): the stored user is cleared and the app starts again from the splash screen. */
    @Test
    public void logout() {
        HMainActivity main = AppHost.main("Leaver");
        HSettingActivity settings = MineScreensTest.open(main, R.id.rl_setting, HSettingActivity.class);
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.tv_exit).performClick();
        StandIn.idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", String.valueOf(SharedPreferencesUtils.getParam(settings, BaseActivity.USER_KEY, "")));
    }

    /** Password (six characters at least, sent as its MD5 as the password login sends it) and the sign-in reminder switch;
     *  nothing in the first commit opens these two screens. */
    @Test
    public void passwordAndSignInReminder() {
        JSONObject me = State.get().user(AppHost.main("Careful").getSafeUser().getWowo_id());
        HPasswordActivity pwd = Robolectric.buildActivity(HPasswordActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.et_password)).setText("12345");
        pwd.findViewById(R.id.tvOk).performClick();
        StandIn.idle();
        assertNull(me.getString("password"));
        ((EditText) pwd.findViewById(R.id.et_password)).setText("secret1");
        pwd.findViewById(R.id.tvOk).performClick();
        StandIn.idle();
        assertEquals(MD5Util.MD5("secret1"), me.getString("password"));

        HNoticeSettingActivity notice = Robolectric.buildActivity(HNoticeSettingActivity.class).setup().get();
        SwitchButton sign = notice.findViewById(R.id.switch_sign);
        sign.setChecked(!sign.isChecked());
        StandIn.idleUntil(() -> me.getString("signin_remind") != null, 5000); // the switch turns (an animation), then sends
        assertEquals(sign.isChecked() ? "1" : "0", me.getString("signin_remind"));
    }
}
