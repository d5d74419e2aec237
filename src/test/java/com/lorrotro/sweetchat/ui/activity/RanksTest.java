/*
 * Robolectric tests of the rank screens opened from the main activity. Rows are seeded into
 * gift_log, g_relations and plate_wins through row, which records each one so tearDown removes
 * exactly those rows. gift dates each gift a number of days back. list walks the fragment tree,
 * including child fragment managers, to find a shown fragment whose arguments match and waits for
 * its data. top reads that list's first row. The tests compare leaders per tab and period, the
 * geometry of rank rows, and the game, CP and love wall screens.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.model.RankModel;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;
import com.lorrotro.sweetchat.ui.fragment.PopularItemFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.server.State;

/** The ranks opened from the Rooms tab's "All" page: popular (tabs and periods), game, CP (and its series page) and the love wall. */
@RunWith(RobolectricTestRunner.class)
public class RanksTest {

    /**
     * Seeded rows from all tables together. tearDown calls removeAll on every table, and each
     * table drops only the rows it holds.
     */
    private final List<JSONObject> rows = new ArrayList<>();

    @After
    public void tearDown() {
        for (String t : new String[]{"gift_log", "g_relations", "plate_wins"}) State.get().table(t).removeAll(rows);
    }

    private JSONObject row(String table, JSONObject r) {
        rows.add(r);
        State.get().table(table).add(r);
        return r;
    }

    /** A gift as the gift log keeps it, sent daysAgo days ago. */
    private void gift(JSONObject from, JSONObject to, int price, int daysAgo) {
        // The timestamp is daysAgo days before now, formatted to the minute like gift_time. The
        // long literal matters: from 25 days on, 25 * 86400000 = 2160000000 would overflow an int.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L));
        row("gift_log", new JSONObject(true).fluentPut("room_id", "").fluentPut("m_wowoid", from.getString("wowo_id"))
                .fluentPut("m_nickname", from.getString("nickname")).fluentPut("to_wowoid", to.getString("wowo_id"))
                .fluentPut("to_nickname", to.getString("nickname")).fluentPut("gift_name", "Rose").fluentPut("gift_icon", "")
                .fluentPut("gift_num", 1).fluentPut("price", price).fluentPut("gift_time", when));
    }

    /** The list of the shown fragment of class c that matches, once it has rows. */
    static <F extends Fragment> RecyclerView list(FragmentManager fm, Class<F> c, Predicate<F> which) {
        // Depth-first search: a fragment of class c that has a view and passes which is returned.
        // Otherwise the search goes into that fragment's child manager, but only while the
        // fragment is added.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f) && f.getView() != null && which.test(c.cast(f))) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_list);
                // Waits up to ten seconds for the adapter to get data, then returns the list
                // whether or not data came, so a caller reading row 0 fails on an empty list.
                StandIn.idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0, 10000);
                return rv;
            }
            RecyclerView in = f.isAdded() ? list(f.getChildFragmentManager(), c, which) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The first row of that list. */
    static <F extends Fragment> Object top(FragmentManager fm, Class<F> c, Predicate<F> which) {
        RecyclerView rv = list(fm, c, which);
        // Returns null when no matching fragment is found.
        return rv == null ? null : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
    }

    /** Where the view id lies inside the row. */
    private static Rect in(ViewGroup row, int id) {
        View v = row.findViewById(id);
        // The rect starts as the view's own bounds and is shifted through each parent into row
        // coordinates, so rects of different children can be compared.
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        row.offsetDescendantRectToMyCoords(v, r);
        return r;
    }

    private static Predicate<PopularItemFragment> page(int ranktype, int period) {
        // ranktype picks the tab, with 1 shown after ll_charm is tapped, and position picks the
        // period.
        return f -> f.getArguments().getInt("ranktype") == ranktype && f.getArguments().getInt("position") == period;
    }

    @Test
    public void popularRankByTabAndPeriod() {
        HMainActivity main = AppHost.main("Rich");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        JSONObject star = State.get().newUser("Star");
        JSONObject old = State.get().newUser("Old money");
        // The signed-in user gave 900000 today and another sender gave 2000000 eight days ago.
        // Period 0 sees only today's gift, so the signed-in user tops it. Period 2 also reaches
        // the older gift, so the other sender tops it.
        gift(me, star, 900000, 0);
        gift(old, star, 2000000, 8);

        HPopularRankActivity rank = MineScreensTest.open(main, R.id.rl_rank_rq, HPopularRankActivity.class);
        FragmentManager fm = rank.getSupportFragmentManager();
        assertEquals("Rich", ((RankModel) top(fm, PopularItemFragment.class, page(0, 0))).getNickname());
        assertEquals("Old money", ((RankModel) top(fm, PopularItemFragment.class, page(0, 2))).getNickname());
        RecyclerView all = list(fm, PopularItemFragment.class, page(0, 2));
        com.lorrotro.sweetchat.msg.Accounts.layout(rank.getWindow().getDecorView());
        for (int i = 0; i < 2; i++) { // the top entry and the next: one row each, name and value side by side in the row's tap target
            ViewGroup row = (ViewGroup) all.getLayoutManager().findViewByPosition(i);
            Rect name = in(row, R.id.tv_nickname), value = in(row, R.id.tv_num), tap = in(row, R.id.rl_all);
            // The value starts at or right of the name's right edge and overlaps it vertically, so
            // both sit on one line, and both lie inside rl_all.
            assertTrue(value.left >= name.right && value.top < name.bottom && name.top < value.bottom && tap.contains(name) && tap.contains(value));
        }
        rank.findViewById(R.id.ll_charm).performClick();
        StandIn.idle();
        // On tab 1 the recipient of both gifts leads.
        assertEquals("Star", ((RankModel) top(fm, PopularItemFragment.class, page(1, 0))).getNickname());
    }

    @Test
    public void gameCpAndLoveWallRanks() {
        HMainActivity main = AppHost.main("Lucky");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        JSONObject cp = State.get().newUser("Sweetheart");
        // A large win recorded for the signed-in user, so the game rank's first place must show
        // this user.
        row("plate_wins", new JSONObject(true).fluentPut("send_wowoid", me.getString("wowo_id")).fluentPut("all_coin_num", "99999999")
                .fluentPut("room_id", "0"));
        row("g_relations", new JSONObject(true).fluentPut("rid", State.get().nextId()).fluentPut("a", me.getString("wowo_id"))
                .fluentPut("b", cp.getString("wowo_id")).fluentPut("tag_left", "CP").fluentPut("tag_right", "CP")
                .fluentPut("upTime", "2026-01-01 10:00").fluentPut("is_show", "1").fluentPut("top", 0L));
        gift(me, cp, 9000000, 0);
        cp.put("gifts_received", new JSONObject().fluentPut("1", 9000000)); // her roses: the series rank pairs her with their sender

        GameRankActivity games = MineScreensTest.open(main, R.id.rl_rank_game, GameRankActivity.class);
        TextView topNickname = games.findViewById(R.id.tv_nickname_top1);
        StandIn.idleUntil(() -> "Lucky".contentEquals(topNickname.getText()), 10000);
        assertEquals("Lucky", topNickname.getText().toString());
        HGxRankActivity cps = MineScreensTest.open(main, R.id.rl_rank_cp, HGxRankActivity.class);
        TextView right = cps.findViewById(R.id.tv_right_nickname);
        StandIn.idleUntil(() -> "Sweetheart".contentEquals(right.getText()), 10000);
        assertEquals("Sweetheart", right.getText().toString());
        ((androidx.viewpager.widget.ViewPager) cps.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2);
        StandIn.idle();
        com.lorrotro.sweetchat.msg.Accounts.layout(cps.getWindow().getDecorView());
        assertEquals("Lucky CP", ((TextView) cps.findViewById(R.id.tv_right_nickname_one)).getText() + " " + ((TextView) cps.findViewById(R.id.tv_tag_left_one)).getText());
        HLoveWallActivity wall = MineScreensTest.open(main, R.id.rl_rank_gx, HLoveWallActivity.class);
        RecyclerView rv = wall.findViewById(R.id.rv_list);
        StandIn.idleUntil(() -> rv.getAdapter().getItemCount() > 0, 10000);
        // The love wall's first entry describes the seeded gift, starting with its name.
        assertTrue(((LoveWallModel) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getGift_des().startsWith("Rose"));
    }
}
