/*
 * Robolectric tests of the CP space screens reached from a user page. Each test signs a user in
 * through AppHost.main and links two users with couple, which adds a g_relations row. The hearts
 * test also adds a gift_log row. tearDown removes those rows so State is back as it was for the
 * next test. Screens are opened one from another with MineScreensTest.open, and results are read
 * from view text, adapter data, toasts or State tables after StandIn has idled.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** The CP space ("nest") from a user page: a visitor's like and the praise list; the owner's hearts (where the intimacy comes from). */
@RunWith(RobolectricTestRunner.class)
public class NestTest {

    /**
     * These fields hold the exact rows this test added, so tearDown can remove those objects and
     * nothing else.
     */
    private JSONObject relation;
    private JSONObject gift;

    @After
    public void tearDown() {
        State.get().table("g_relations").remove(relation);
        State.get().table("gift_log").remove(gift);
    }

    /**
     * Builds a relation row with ordered keys (fastjson's JSONObject(true)) and a fresh id from
     * State.nextId. a is the left side and b the right side; is_show is stored as the string "1"
     * and top as a long.
     */
    private void couple(String a, String b) {
        relation = new JSONObject(true).fluentPut("rid", State.get().nextId()).fluentPut("a", a).fluentPut("b", b)
                .fluentPut("tag_left", "Husband").fluentPut("tag_right", "Wife").fluentPut("upTime", "2026-02-14 10:00")
                .fluentPut("is_show", "1").fluentPut("top", 0L);
        State.get().table("g_relations").add(relation);
    }

    @Test
    public void visitorLikesTheNest() {
        HMainActivity main = AppHost.main("Mercutio");
        String romeo = State.get().newUser("Romeo").getString("wowo_id");
        couple(romeo, State.get().newUser("Juliet").getString("wowo_id"));

        // The page is built straight from an Intent carrying the first coupled user's wowoid, so
        // the signed-in user views someone else's page as a visitor.
        HUserPageActivity page = Robolectric.buildActivity(HUserPageActivity.class,
                new Intent(main, HUserPageActivity.class).putExtra("wowoid", romeo)).setup().get();
        StandIn.idle();
        HNestActivity nest = MineScreensTest.open(page, R.id.tv_nest, HNestActivity.class);
        TextView praise = nest.findViewById(R.id.tv_praise);
        assertEquals("0", praise.getText().toString());
        nest.findViewById(R.id.fl_like).performClick();
        // The like is answered asynchronously, so the test idles until the praise count reads 1 or
        // ten seconds pass. The assert after it still fails on a timeout.
        StandIn.idleUntil(() -> "1".contentEquals(praise.getText()), 10000);
        assertEquals("1", praise.getText().toString());

        HNestPraiseActivity likers = MineScreensTest.open(nest, R.id.tv_praise, HNestPraiseActivity.class);
        RecyclerView rv = likers.findViewById(R.id.rv_list);
        StandIn.idleUntil(() -> rv.getAdapter().getItemCount() > 0, 10000);
        assertEquals("Mercutio", ((UserModel) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getNickname());
    }

    @Test
    public void ownerSeesTheHearts() {
        HMainActivity main = AppHost.main("Tristan");
        String me = main.getSafeUser().getWowo_id();
        String isolde = State.get().newUser("Isolde").getString("wowo_id");
        couple(me, isolde);
        // One gift with price 520 and gift_num 1 goes from the owner to the partner. The hearts
        // screen must end its heart line with that price and show 1 as its five number.
        gift = new JSONObject(true).fluentPut("m_wowoid", me).fluentPut("to_wowoid", isolde).fluentPut("price", 520)
                .fluentPut("gift_num", 1).fluentPut("gift_time", "2026-02-14 10:00");
        State.get().table("gift_log").add(gift);

        // ll_edit on the main screen opens the signed-in user's own page, so the nest opened from
        // it is the owner's.
        HUserPageActivity page = MineScreensTest.open(main, R.id.ll_edit, HUserPageActivity.class);
        HNestActivity nest = MineScreensTest.open(page, R.id.tv_nest, HNestActivity.class);
        HNestHeartActivity hearts = MineScreensTest.open(nest, R.id.tv_heart, HNestHeartActivity.class);
        assertTrue(((TextView) hearts.findViewById(R.id.tv_heart_number)).getText().toString().endsWith(" 520"));
        assertEquals("1", ((TextView) hearts.findViewById(R.id.tv_five_number)).getText().toString());
    }

    /** The anniversaries page counts calendar days to a coming date and since a past one (the server's clock, as the app asks it); a tapped row opens its editor. */
    @Test
    public void anniversariesCountCalendarDays() {
        HMainActivity main = AppHost.main("Paris");
        couple(main.getSafeUser().getWowo_id(), State.get().newUser("Helen").getString("wowo_id"));
        java.time.LocalDate ahead = java.time.LocalDate.now().plusDays(60);
        // The anniversary is created through the cp_space API, keyed by "space" followed by the
        // relation's rid, so it belongs to the space of the couple made above.
        com.lorrotro.sweetchat.msg.Accounts.post("wa/api/cp_space/anniver/create", "ukey", "space" + relation.getString("rid"), "title", "Trip", "date", ahead.toString());
        HUserPageActivity page = MineScreensTest.open(main, R.id.ll_edit, HUserPageActivity.class);
        HNestActivity nest = MineScreensTest.open(page, R.id.tv_nest, HNestActivity.class);
        HNestDayActivity days = MineScreensTest.open(nest, R.id.fl_anniversary, HNestDayActivity.class);
        RecyclerView rv = days.findViewById(R.id.rv_list);
        // Two rows are awaited: the relation's own start row and the anniversary just created, in
        // the order the asserts below read them.
        StandIn.idleUntil(() -> MineScreensTest.rows(days, R.id.rv_list) == 2, 10000);
        com.lorrotro.sweetchat.msg.Accounts.layout(rv);
        // This counts days from the relation's upTime day to today, and abs keeps the expected
        // text positive on either side of that day. For example, ten days after it the first row
        // must read 10, and the created date always gives 60.
        long together = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse("2026-02-14"), java.time.LocalDate.now());
        assertEquals(String.valueOf(Math.abs(together)), ((TextView) rv.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("60", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
        // tapping a row (where a finger lands) opens its editor with its title and date; the title editor is headed as the anniversary's title
        android.view.View row = rv.getChildAt(1);
        // A real down and up pair at the row's centre is sent instead of performClick, so the tap
        // reaches whichever child under that point handles it.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        StandIn.idle();
        Intent next = org.robolectric.Shadows.shadowOf(days).getNextStartedActivity();
        // The editor is built from the Intent the day list started, so it gets exactly the extras
        // the tapped row passed.
        HNestDayEditActivity edit = Robolectric.buildActivity(HNestDayEditActivity.class, next).setup().get();
        assertEquals("Trip", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ahead.toString(), ((TextView) edit.findViewById(R.id.tv_day)).getText().toString());
        HNestDayTitleEditActivity title = MineScreensTest.open(edit, R.id.rl_title, HNestDayTitleEditActivity.class);
        assertEquals("Anniversary title", ((TextView) title.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void partnerSignsInFromTheCalendar() {
        HMainActivity main = AppHost.main("Orpheus");
        couple(main.getSafeUser().getWowo_id(), State.get().newUser("Eurydice").getString("wowo_id"));
        HUserPageActivity page = MineScreensTest.open(main, R.id.ll_edit, HUserPageActivity.class);
        HNestActivity nest = MineScreensTest.open(page, R.id.tv_nest, HNestActivity.class);
        nest.findViewById(R.id.fl_sign).performClick(); // the calendar signs today in when today is not signed yet
        StandIn.idleUntil(() -> "Signed in".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        // The space row for this relation must hold exactly one sign-in. Optional.get throws if no
        // space row exists for the relation's rid.
        JSONObject space = State.get().table("h_spaces").stream().filter(o -> o.getString("rid").equals(relation.getString("rid"))).findFirst().get();
        assertEquals(1, space.getJSONArray("signs").size());
    }
}
