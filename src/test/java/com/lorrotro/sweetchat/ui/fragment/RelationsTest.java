/*
 * Exercises the relation section of the user page, seeding server state directly in each test. A
 * relation row goes into g_relations and a diamond balance is set on the current user. The helper
 * buyFrom selects a place in the relation row, long-presses it and confirms the speed dialog. The
 * helper sheet opens the relation sheet, picks one of three named actions and confirms it. Balance
 * and relation changes are read back from the same JSONObjects the server state holds, so no
 * second request is needed to see the server's effect.
 */
package com.lorrotro.sweetchat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HKuoTaActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.PhotoWallTest;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;
import com.lorrotro.sweetchat.ui.dialog.HUserSpeeddialog;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.StoreItemsTest;
import com.lzy.okgo.OkGo;

import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** Relations on my page (Me tab -> my page): places and speed cards bought with diamonds, set on top, ended. */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    /** Long-presses a page of the relation row after selecting it, and confirms the speed dialog it opens. */
    static void buyFrom(HUserPageActivity page, ViewGroup row, int i) {
        row.getChildAt(i).performClick();
        row.getChildAt(i).performLongClick();
        StandIn.idle();
        // The speed dialog is a fragment that may sit in a child fragment manager. find walks the
        // page's whole fragment tree and returns only an instance that already has a view.
        HUserSpeeddialog d = StoreItemsTest.find(page.getSupportFragmentManager(), HUserSpeeddialog.class);
        d.getView().findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
    }

    /** Taps the first item of the relation sheet (tv_set) named `item`, then OK in the confirmation. */
    static void sheet(HUserPageActivity page, HUserelationFragment f, int item) {
        f.getView().findViewById(R.id.tv_set).performClick();
        // item indexes this array. In the tests below, 0 puts the relation on top and 2 removes it
        // from g_relations.
        String[] names = {page.getString(R.string.cp_relation_set), page.getString(R.string.cp_relation_del), page.getString(R.string.cp_relation_none)};
        // The option is matched by its visible text in the sheet's decor view. rl_ok is then
        // looked up on the latest dialog, which by now is the confirmation that tap opened.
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
        // The relation is seeded with this user as side a and top 0, and the balance is set to
        // 500, all before the page opens so its first load sees them.
        State.get().table("g_relations").add(rel);
        me.put("diamond_num", 500);

        HUserPageActivity page = MineScreensTest.open(main, R.id.ll_edit, HUserPageActivity.class);
        HUserelationFragment f = StoreItemsTest.find(page.getSupportFragmentManager(), HUserelationFragment.class);
        ViewGroup row = f.getView().findViewById(R.id.ab_test);
        assertEquals(4, row.getChildCount()); // the relation, two free places, one locked place
        assertNotNull(((ImageView) row.getChildAt(3)).getDrawable()); // a place without a picture shows the placeholder

        // Buying the locked place at index 3 costs 100 diamonds (500 to 400) and adds a place to
        // the row, taking it from four children to five.
        buyFrom(page, row, 3);
        assertEquals(400, me.getIntValue("diamond_num"));
        assertEquals(5, row.getChildCount());

        // Index 0 is the relation itself. Its speed card costs 50 (400 to 350) and sets
        // speed_until in the future, after which today's counter reads 0/1000.
        buyFrom(page, row, 0);
        assertEquals(350, me.getIntValue("diamond_num"));
        assertTrue(rel.getLongValue("speed_until") > System.currentTimeMillis());
        assertEquals(page.getString(R.string.cp_realtion_today) + " 0/1000", ((TextView) f.getView().findViewById(R.id.tv_to_day)).getText().toString());

        sheet(page, f, 0);
        assertTrue(rel.getLongValue("top") > 0);
        sheet(page, f, 2);
        // Relations are matched by rid, which comes from nextId, so the check stays correct even
        // if other relations exist in the table.
        assertTrue(State.get().table("g_relations").stream().noneMatch(r -> r.getString("rid").equals(rel.getString("rid"))));
    }

    /** Another user's page without relations says so, and its "Nothing here yet" asks that user for a relation. */
    @Test
    public void askFromAnotherUsersPage() {
        HMainActivity main = AppHost.main("Asker");
        String other = State.get().newUser("Asked").getString("wowo_id");
        // as MineScreensTest.open: the page's answers come once it is laid out, as on a device, so its tabs hear them
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        CompletableFuture<Void> laidOut = new CompletableFuture<>();
        // Every request blocks on laidOut until the page has been laid out, so the page's answers
        // arrive only after its tabs exist.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(c -> { laidOut.join(); return c.proceed(c.request()); }).build());
        HUserPageActivity page = Robolectric.buildActivity(HUserPageActivity.class,
                new Intent(main, HUserPageActivity.class).putExtra("wowoid", other)).setup().get();
        com.lorrotro.sweetchat.msg.Accounts.layout(page.getWindow().getDecorView());
        // The original client is restored before the future completes, so later requests do not
        // wait. idle then lets the held answers through.
        OkGo.getInstance().setOkHttpClient(client);
        laidOut.complete(null);
        StandIn.idle();
        // The other user has no relations, so tv_no_data is visible. Tapping it opens
        // HKuoTaActivity addressed to that user, whose nickname is shown on the right.
        assertTrue(page.findViewById(R.id.tv_no_data).isShown());
        HKuoTaActivity ask = MineScreensTest.open(page, R.id.tv_no_data, HKuoTaActivity.class);
        assertEquals("Asked", ((TextView) ask.findViewById(R.id.tv_right_nickname)).getText().toString());
    }

    /** Holding a relation's place shows the speed card its buy charges for, with an OK that shows a word; too few diamonds are refused. */
    @Test
    public void speedCardOfARelation() {
        HMainActivity main = AppHost.main("Speeder");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        JSONObject rel = new JSONObject().fluentPut("rid", State.get().nextId()).fluentPut("a", me.getString("wowo_id"))
                .fluentPut("b", State.get().newUser("Friend").getString("wowo_id")).fluentPut("tag_left", "Best friend")
                .fluentPut("tag_right", "Best friend").fluentPut("is_show", "1").fluentPut("upTime", "2024-01-01 10:00:00").fluentPut("top", 0L);
        State.get().table("g_relations").add(rel);
        // 10 diamonds is below the card's price of 50, so the first OK must be refused with a
        // toast.
        me.put("diamond_num", 10);

        HUserPageActivity page = MineScreensTest.open(main, R.id.ll_edit, HUserPageActivity.class);
        HUserelationFragment f = StoreItemsTest.find(page.getSupportFragmentManager(), HUserelationFragment.class);
        ViewGroup row = f.getView().findViewById(R.id.ab_test);
        row.getChildAt(0).performClick();
        row.getChildAt(0).performLongClick();
        StandIn.idle();
        HUserSpeeddialog d = StoreItemsTest.find(page.getSupportFragmentManager(), HUserSpeeddialog.class);
        // The dialog's view is laid out by hand so tv_ok gets a real height, which the check below
        // relies on.
        com.lorrotro.sweetchat.msg.Accounts.layout(d.getView());
        assertEquals("Relation speed card", ((TextView) d.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("50", ((TextView) d.getView().findViewById(R.id.tv_num)).getText().toString());
        assertEquals("3 days", ((TextView) d.getView().findViewById(R.id.tv_time)).getText().toString());
        TextView ok = d.getView().findViewById(R.id.tv_ok);
        assertEquals(page.getString(R.string.sure), ok.getText().toString());
        assertTrue(ok.getHeight() > 0);

        ok.performClick();
        StandIn.idle();
        assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast());
        // Raising the balance to 60 lets the same OK go through: 60 - 50 leaves 10.
        me.put("diamond_num", 60);
        ok.performClick();
        StandIn.idle();
        assertEquals(10, me.getIntValue("diamond_num"));
        // Once a card has been bought, a long press shows its remaining time instead: 72 h for the
        // three-day card just bought.
        row.getChildAt(0).performLongClick();
        assertEquals("72 h" + page.getString(R.string.relation_out), ShadowToast.getTextOfLatestToast());
    }
}
