/*
 * Tests the collection screens reached from the main activity: medals earned from gift records,
 * the medal group pictures, gift suits on another user's page, the full popular-room list and the
 * country list. Most tests open their screen through MineScreensTest.open and read the adapter
 * data through rows, which waits until a BaseQuickAdapter holds at least one row. The medal test
 * adds a gift_log row to State and keeps it in gift, so tearDown can remove it.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.MedalModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/** What a user has collected, and the room lists that have their own screen: medals, gift suits, all popular rooms, the countries. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * Only medalsAreEarnedFromTheRecords sets this field; in the other tests it stays null, and
     * tearDown's remove then finds nothing.
     */
    private JSONObject gift;

    @After
    public void tearDown() {
        State.get().table("gift_log").remove(gift);
    }

    private static List<?> rows(RecyclerView rv) {
        // Polls up to 10000 ms for an attached, non-empty adapter. The wait's result is not
        // checked, so a timeout shows up in the caller as a failing assertion or an exception.
        StandIn.idleUntil(() -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0, 10000);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void medalsAreEarnedFromTheRecords() {
        HMainActivity main = AppHost.main("Medalist");
        // One gift of price 1 and gift_num 1 from the user is expected to earn the first medal of
        // the first group but not the second one. new JSONObject(true) keeps the fields in
        // insertion order.
        gift = new JSONObject(true).fluentPut("m_wowoid", main.getSafeUser().getWowo_id()).fluentPut("to_wowoid", "0")
                .fluentPut("price", 1).fluentPut("gift_num", 1).fluentPut("gift_time", "2026-01-01 10:00");
        State.get().table("gift_log").add(gift);
        MedalActivity medals = MineScreensTest.open(main, R.id.rl_xunzhang, MedalActivity.class);
        MedalModel gifts = (MedalModel) rows(medals.findViewById(R.id.rv_list)).get(0);
        assertTrue(gifts.getList().get(0).isIs_get());   // First gift
        assertTrue(!gifts.getList().get(1).isIs_get());  // Generous: ten gifts
        RecyclerView rv = medals.findViewById(R.id.rv_list);
        // Laying out the list gives it child views, so the first one can be clicked.
        com.lorrotro.sweetchat.msg.Accounts.layout(rv);
        rv.getChildAt(0).performClick();
        StandIn.idle();
        assertTrue(((android.widget.ImageView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sv_medal)).getDrawable() != null); // its animation
    }

    /** Each group tile on the Medals page shows its picture (the stand-in's one-colour medal placeholder). */
    @Test
    public void medalGroupTilesShowTheirPicture() {
        MedalActivity medals = MineScreensTest.open(AppHost.main("Medalist"), R.id.rl_xunzhang, MedalActivity.class);
        RecyclerView rv = medals.findViewById(R.id.rv_list);
        // The number of groups comes from the adapter data. Each laid-out child is then polled up
        // to 10000 ms for a bitmap whose pixel at (4, 4) equals the expected colour value, because
        // the picture loads asynchronously and a single read could find no drawable yet.
        int groups = rows(rv).size();
        com.lorrotro.sweetchat.msg.Accounts.layout(rv);
        for (int i = 0; i < groups; i++) {
            android.widget.ImageView tile = rv.getChildAt(i).findViewById(R.id.iv_medal);
            assertTrue(StandIn.idleUntil(() -> tile.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(4, 4) == 0xFFFFD966, 10000));
        }
    }

    @Test
    public void giftSuitsCountWhatTheUserReceived() {
        HMainActivity main = AppHost.main("Collector");
        JSONObject got = new JSONObject();
        // The owner's two entries are what the later checks count: tv_receive_num must read 2 and
        // the suit list must show two rows.
        got.put("1", 2);
        got.put("4", 1);
        JSONObject owner = State.get().newUser("Owner").fluentPut("gifts_received", got); // a visitor sees the page owner's sets
        HUserPageActivity page = org.robolectric.Robolectric.buildActivity(HUserPageActivity.class,
                new android.content.Intent(main, HUserPageActivity.class).putExtra("wowoid", owner.getString("wowo_id"))).setup().get();
        // The page is laid out and idled before tv_gift_more is clicked, so that view exists and
        // its data has loaded.
        com.lorrotro.sweetchat.msg.Accounts.layout(page.getWindow().getDecorView());
        StandIn.idle();
        GiftGroupActivity suits = MineScreensTest.open(page, R.id.tv_gift_more, GiftGroupActivity.class);
        TextView received = suits.findViewById(R.id.tv_receive_num);
        StandIn.idleUntil(() -> "2".contentEquals(received.getText()), 10000);
        assertEquals("2", received.getText().toString());
        assertEquals(2, ((RecyclerView) suits.findViewById(R.id.vp_list).findViewById(R.id.rv_list)).getChildCount()); // both sets shown
    }

    @Test
    public void allPopularRoomsListed() {
        HMainActivity main = AppHost.main("Browser");
        HAllPopularActivity all = MineScreensTest.open(main, R.id.tv_popular_more, HAllPopularActivity.class);
        List<?> rooms = rows(all.findViewById(R.id.rv_list));
        // Compares the first row's name with State's record, looked up by that row's room_id.
        assertEquals(State.get().rooms.get(((RoomModel) rooms.get(0)).getRoom_id()).getString("room_name"), ((RoomModel) rooms.get(0)).getRoom_name());
    }

    @Test
    public void countriesListedFromExplore() {
        HMainActivity main = AppHost.main("Traveller");
        HCountriesActivity countries = MineScreensTest.open(main, R.id.tv_explore_more, HCountriesActivity.class);
        // The country screen must list exactly 10 rows.
        assertEquals(10, rows(countries.findViewById(R.id.rv_list)).size());
    }
}
