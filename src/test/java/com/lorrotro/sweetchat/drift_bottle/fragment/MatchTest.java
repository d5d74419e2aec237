/*
 * Tests the match page of the bottle tab and holds page, the fragment lookup that DriftBottleTest
 * also uses. The first test switches the tab's ViewPager to the match page, applies the female
 * filter, greets and looks for the greeting in State's greetings table. The second recreates
 * HMainActivity and counts the tab's pages. The third hands MatchAdapter one user and lays out the
 * RecyclerView by hand to follow its tick across a rebind.
 */
package com.lorrotro.sweetchat.drift_bottle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.drift_bottle.adapter.MatchAdapter;
import com.lorrotro.sweetchat.drift_bottle.model.MatchModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabExploreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import standin.server.State;

/** The bottle tab's user match: the filter narrows the users shown, and the ticked ones are greeted. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /**
     * Checks the activity's fragments and then each one's child fragments, one level deep only,
     * and returns the first instance of type. A fragment nested deeper is not found, and the
     * AssertionError names the missing class.
     */
    static <T extends Fragment> T page(HMainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment in : f.getChildFragmentManager().getFragments()) if (type.isInstance(in)) return type.cast(in);   // a tab's own pages
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void filterNarrowsTheMatchAndGreetingsReachTheServer() {
        StandIn.start();
        // Appending nextId() keeps the nickname unique among State's users, so the name asserted
        // after filtering can only be hers.
        JSONObject zoe = State.get().newUser("Zoe" + State.get().nextId());
        zoe.put("is_imperfect", 1);
        zoe.put("sex", 2);
        HMainActivity main = AppHost.main("Kai");
        HTabExploreFragment bottleTab = page(main, HTabExploreFragment.class);
        ((ViewPager) bottleTab.getView().findViewById(R.id.view_pager)).setCurrentItem(1);   // the match page
        HMatchFragment match = page(main, HMatchFragment.class);

        bottleTab.getView().findViewById(R.id.iv_filter).performClick();
        StandIn.idle();
        // Both clicks go to the latest dialog, the filter: pick female, then confirm; after
        // idling, the first shown name must be Zoe's.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_female).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        assertEquals(zoe.getString("nickname"), ((TextView) match.getView().findViewById(R.id.tv_name_one)).getText().toString());

        match.getView().findViewById(R.id.tv_greet).performClick();
        StandIn.idle();
        String me = main.getSafeUser().getWowo_id();
        // A greetings row from this user to Zoe shows that the greet click sent the shown users to
        // the server.
        assertTrue(State.get().table("greetings").stream()
                .anyMatch(g -> me.equals(g.getString("from")) && zoe.getString("wowo_id").equals(g.getString("to"))));
        assertTrue(((TextView) match.getView().findViewById(R.id.tv_num)).getText().toString().contains("9"));
    }

    @Test
    public void bottleTabKeepsItsPagesWhenTheScreenTurns() {
        AppHost.main("Ivy");
        // recreate() belongs to ActivityController, so this screen is built through Robolectric
        // after AppHost.main has prepared the app.
        ActivityController<HMainActivity> screen = Robolectric.buildActivity(HMainActivity.class).setup();
        StandIn.idle();
        screen.recreate();                                                // the phone turned
        StandIn.idle();
        ViewPager pages = page(screen.get(), HTabExploreFragment.class).getView().findViewById(R.id.view_pager);
        assertEquals(3, pages.getChildCount());                           // chat, match and bottle, not a blank tab
    }

    /** A user unticked in the match list stays unticked, and out of the greeting, when the list binds its cell again. */
    @Test
    public void untickedUserStaysUntickedOnRebind() {
        HMainActivity main = AppHost.main("Mia");
        ((ViewPager) page(main, HTabExploreFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView list = page(main, HMatchFragment.class).getView().findViewById(R.id.rv_list);
        MatchAdapter adapter = (MatchAdapter) list.getAdapter();
        MatchModel zoe = new MatchModel();
        zoe.setWowo_id("1001");
        zoe.setNickname("Zoe");
        // Collections.singletonList cannot change, so it is copied into an ArrayList before the
        // adapter holds it.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(zoe)));
        // Measuring and laying out by hand makes the RecyclerView create and bind the cell at
        // index 0 now; the pair is repeated after notifyDataSetChanged to force the rebind.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("1001", adapter.getIdString());                      // shown first: ticked
        list.getChildAt(0).findViewById(R.id.v_select).performClick();   // unticked
        adapter.notifyDataSetChanged();                                   // a refresh binds it again
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The cell's iv_bg_photo selected state mirrors the tick, and getIdString() gives the
        // ticked ids, or an empty string when none remain.
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_bg_photo).isSelected());
        assertEquals("", adapter.getIdString());
    }
}
