package com.lorrotro.sweetchat.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.tab_mine.TaskListModel;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.PhotoWallTest;
import com.lorrotro.sweetchat.ui.activity.login.HPerfectUserInfoActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.TaskCenterAdapter;
import com.lorrotro.sweetchat.ui.dialog.HInviteReceiveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** Tasks, the daily sign-in and the invite list, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskAndInviteTest {

    /** Daily sign-in pays coins once a day: a second tap the same day pays nothing; the button's words change once done. */
    @Test
    public void dailySignInPaysOnce() {
        HMainActivity main = AppHost.main("Early");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        HTaskActivity a = MineScreensTest.open(main, R.id.tv_task, HTaskActivity.class);
        TextView sign = a.findViewById(R.id.tv_sign);
        String before = sign.getText().toString();
        assertEquals(a.getString(R.string.task_center_signed_in_btn), before);
        sign.performClick();
        StandIn.idle();
        assertNotEquals(before, sign.getText().toString());
        int coins = me.getIntValue("coin_num");
        assertTrue(coins > 0);
        a.findViewById(R.id.tv_sign).performClick();
        StandIn.idle();
        assertEquals(coins, me.getIntValue("coin_num"));
    }

    /** The share task: a share from its sheet lets Tasks offer the claim, which pays its 5 diamonds once. */
    @Test
    public void shareTaskPaysOnce() {
        HMainActivity main = AppHost.main("Sharer");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        HTaskActivity a = MineScreensTest.open(main, R.id.tv_task, HTaskActivity.class);
        shareTaskButton(a).performClick(); // Go
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_facebook).performClick();
        StandIn.idle();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a); // back from Facebook's page: the list reloads
        StandIn.idle();
        View claim = shareTaskButton(a);
        for (int i = 0; i < 2; i++) {
            claim.performClick(); // tapped twice: the server refuses the second claim
            StandIn.idle();
            assertEquals(5, me.getIntValue("diamond_num"));
        }
        assertEquals("Already claimed", ShadowToast.getTextOfLatestToast());
    }

    private static View shareTaskButton(HTaskActivity a) {
        Accounts.layout(a.getWindow().getDecorView());
        View row = PhotoWallTest.withText(a.getWindow().getDecorView(), "Share the app");
        while (row.findViewById(R.id.tv_btn) == null) row = (View) row.getParent();
        return row.findViewById(R.id.tv_btn);
    }

    /** Invite list: a new user who gave my ID as invitation code at sign-up is listed, and receiving the reward pays diamonds once. */
    @Test
    public void inviteReward() {
        HMainActivity main = AppHost.main("Host");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        UserModel host = main.getSafeUser();
        // the friend's sign-up: the profile form as a Google sign-in opens it, with my ID as the invitation code
        Activity form = Robolectric.buildActivity(HPerfectUserInfoActivity.class, new Intent().putExtra("google_id", "g" + me.getString("wowo_id"))).setup().get();
        StandIn.idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_sfcode).getVisibility());
        ((EditText) form.findViewById(R.id.et_nickname)).setText("Friend");
        ((EditText) form.findViewById(R.id.et_sfcode)).setText(me.getString("wowo_id"));
        form.findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        main.setUser(host); // this device is the host's again
        HInviteActivity a = MineScreensTest.open(main, R.id.rl_invite, HInviteActivity.class);
        StandIn.idleUntil(() -> MineScreensTest.rows(a, R.id.rv_list) > 0, 10000);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("Friend", String.valueOf(((TextView) rv.getChildAt(0).findViewById(R.id.tv_nickname)).getText()));
        String joined = String.valueOf(((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.tv_join_time)).getText());
        assertTrue(joined, joined.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")); // a date and time, not epoch seconds
        for (int i = 0; i < 2; i++) {
            rv.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
            StandIn.idle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof HInviteReceiveDialog && f.getView() != null) f.getView().findViewById(R.id.tv_ok).performClick();
            }
            StandIn.idle();
            assertEquals(20, me.getIntValue("diamond_num"));
        }
    }

    /** The task center list: the header row on top, then every task group, the first one included. */
    @Test
    public void taskCenterListShowsEveryGroup() {
        HMainActivity main = AppHost.main("Planner");
        List<TaskListModel> groups = new ArrayList<>();
        for (String title : new String[]{"Daily", "Newcomer"}) {
            TaskListModel group = new TaskListModel();
            group.setTask_list_title(title);
            group.setTask_list(new ArrayList<>());
            groups.add(group);
        }
        TaskCenterAdapter adapter = new TaskCenterAdapter(main);
        adapter.setmList(groups);
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        rv.setAdapter(adapter);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals(3, rv.getChildCount());
        assertEquals("Daily", String.valueOf(((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getText()));
    }
}
