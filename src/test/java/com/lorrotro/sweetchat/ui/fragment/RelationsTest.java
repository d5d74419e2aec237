package com.lorrotro.sweetchat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.PhotoWallTest;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;
import com.lorrotro.sweetchat.ui.dialog.HUserSpeeddialog;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.StoreItemsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** Relations on my page (Me tab -> my page): places and speed cards bought with diamonds, set on top, ended. */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    /** Long-presses a page of the relation row after selecting it, and confirms the speed dialog it opens. */
    static void buyFrom(HUserPageActivity page, ViewGroup row, int i) {
        row.getChildAt(i).performClick();
        row.getChildAt(i).performLongClick();
        StandIn.idle();
        HUserSpeeddialog d = StoreItemsTest.find(page.getSupportFragmentManager(), HUserSpeeddialog.class);
        d.getView().findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
    }

    /** Taps the first item of the relation sheet (tv_set) named `item`, then OK in the confirmation. */
    static void sheet(HUserPageActivity page, HUserelationFragment f, int item) {
        f.getView().findViewById(R.id.tv_set).performClick();
        String[] names = {page.getString(R.string.cp_relation_set), page.getString(R.string.cp_relation_del), page.getString(R.string.cp_relation_none)};
        PhotoWallTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), names[item]).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        StandIn.idle();
    }

    @Test
    public void placesSpeedTopAndEnd() {
        HMainActivity main = AppHost.main("Lover");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        String partner = State.get().newUser("Partner").getString("wowo_id");
        JSONObject rel = new JSONObject().fluentPut("rid", State.get().nextId()).fluentPut("a", me.getString("wowo_id"))
                .fluentPut("b", partner).fluentPut("tag_left", "Husband").fluentPut("tag_right", "Wife").fluentPut("is_show", "1")
                .fluentPut("upTime", "2024-01-01 10:00:00").fluentPut("top", 0L);
        State.get().table("g_relations").add(rel);
        me.put("diamond_num", 500);

        HUserPageActivity page = MineScreensTest.open(main, R.id.ll_edit, HUserPageActivity.class);
        HUserelationFragment f = StoreItemsTest.find(page.getSupportFragmentManager(), HUserelationFragment.class);
        ViewGroup row = f.getView().findViewById(R.id.ab_test);
        assertEquals(4, row.getChildCount()); // the relation, two free places, one locked place

        buyFrom(page, row, 3);
        assertEquals(400, me.getIntValue("diamond_num"));
        assertEquals(5, row.getChildCount());

        buyFrom(page, row, 0);
        assertEquals(350, me.getIntValue("diamond_num"));
        assertTrue(rel.getLongValue("speed_until") > System.currentTimeMillis());
        assertEquals(page.getString(R.string.cp_realtion_today) + " 0/1000", ((TextView) f.getView().findViewById(R.id.tv_to_day)).getText().toString());

        sheet(page, f, 0);
        assertTrue(rel.getLongValue("top") > 0);
        sheet(page, f, 2);
        assertTrue(State.get().table("g_relations").stream().noneMatch(r -> r.getString("rid").equals(rel.getString("rid"))));
    }
}
