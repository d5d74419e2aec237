/*
 * Tests the egg lottery screen HBoxActivity and its result, record and rank dialogs. The first
 * test opens the screen from the main banner and checks that a draw is refused without diamonds.
 * It then gives the user 150, makes one plain draw, and expects 50 left both in State and on
 * screen, before opening the record and rank dialogs through list. The second test shows all three
 * dialogs, recreates the activity, and checks that the result and record fragments come back.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;
import com.lorrotro.sweetchat.ui.dialog.HEggRankDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggRecordDialog;
import com.lorrotro.sweetchat.ui.dialog.HEggResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.server.State;

/** The egg lottery from the Rooms tab's banner: a draw checks the balance and pays from it; records and ranks list it. */
@RunWith(RobolectricTestRunner.class)
public class EggTest {

    /** The list of the dialog the screen showed under tag, once it holds a row. */
    private static RecyclerView list(HBoxActivity box, String tag, int id) {
        // executePendingTransactions makes a dialog shown by the preceding click findable by tag
        // at once. Its list is then polled up to 10000 ms until it has an adapter with a row, and
        // the return looks it up again.
        box.getSupportFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) box.getSupportFragmentManager().findFragmentByTag(tag);
        StandIn.idleUntil(() -> {
            RecyclerView rv = d.getDialog().findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        }, 10000);
        return d.getDialog().findViewById(id);
    }

    @Test
    public void drawRecordsAndRank() {
        HMainActivity main = AppHost.main("Eggbert");
        // me is State's record of the signed-in user, so setting diamond_num on it changes the
        // balance that the draw is checked against.
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        HBoxActivity box = MineScreensTest.open(main, R.id.banner, HBoxActivity.class); // the Rooms tab's banner: wowo_dp://egg

        box.findViewById(R.id.iv_box).performClick(); // ten draws of the magic hammer: 10000
        StandIn.idle();
        assertEquals("Your diamond balance is too low", ShadowToast.getTextOfLatestToast());
        // 150 pays for one plain draw at 100 and leaves 50, the value checked after the draw.
        me.put("diamond_num", 150);
        // The condition is always false, so this line only lets 1100 ms pass before the next tap.
        StandIn.idleUntil(() -> false, 1100); // one tap a second
        box.findViewById(R.id.tv_one_normal).performClick(); // the plain hammer: 100 a draw
        box.findViewById(R.id.rl_btn_one).performClick(); // one draw, not ten
        box.findViewById(R.id.iv_box).performClick();
        // The balance in State changes only once the server has handled the draw.
        StandIn.idleUntil(() -> me.getIntValue("diamond_num") == 50, 10000);
        StandIn.idle(); // the draw's answer reaches the screen
        assertEquals(50, me.getIntValue("diamond_num"));
        assertEquals("50", ((TextView) box.findViewById(R.id.tv_diamond)).getText().toString());

        box.findViewById(R.id.tv_record).performClick();
        // Exactly one record is expected, so the refused draw must not have added one.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list(box, "eggRecord", R.id.rv_list).getAdapter()).getData().size());
        box.findViewById(R.id.ll_rank).performClick();
        assertTrue(list(box, "eggRank", R.id.rv_rank_list).getAdapter().getItemCount() >= 1);
    }

    @Test
    public void resultRankAndRecordStayWhenTheScreenTurns() {
        AppHost.main("Hilda");
        ActivityController<HBoxActivity> screen = Robolectric.buildActivity(HBoxActivity.class).setup();
        EggModel prize = new EggModel();
        prize.setGift_name("Rose");
        // The three dialogs are shown directly under the tags that list uses, and the result
        // dialog holds a single prize named Rose.
        new HEggResultDialog(screen.get(), Collections.singletonList(prize)).show(screen.get().getSupportFragmentManager(), "eggResult");
        new HEggRankDialog(screen.get()).show(screen.get().getSupportFragmentManager(), "eggRank");
        new HEggRecordDialog(screen.get()).show(screen.get().getSupportFragmentManager(), "eggRecord");
        StandIn.idle();
        // recreate destroys and rebuilds the activity, so the fragments below are looked up on the
        // new activity's manager. The result dialog must still show Rose, and the record fragment
        // must still have a Dialog.
        screen.recreate();                                                // the phone turned
        StandIn.idle();
        DialogFragment d = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("eggResult");
        assertEquals("Rose", ((TextView) d.getDialog().findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("eggRecord")).getDialog());
    }
}
