/*
 * Drives the drift-bottle page of HMainActivity through clicks and touch events. Each test seeds
 * users and bottle records into State, reaches HDriftBottleMainFragment through MatchTest.page,
 * presses buttons and accepts dialogs via ShadowDialog. After StandIn.idle(), it checks State's
 * bottles list and bottle_reply table. Pressing ivb_join leads to different screens depending on
 * whether the user owns a bottle and whether cards remain: the voice screen when none is owned,
 * the reply screen on the top card, or the my-bottle screen once the sea is empty. hold gives the
 * recording screens a take of known length.
 */
package com.lorrotro.sweetchat.drift_bottle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.drift_bottle.activity.HBottleVoiceActivity;
import com.lorrotro.sweetchat.drift_bottle.activity.HLinkBottleActivity;
import com.lorrotro.sweetchat.drift_bottle.activity.HMyBottleActivity;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.server.State;

/** Drift bottles on the bottle tab: pick one and reply, record and throw one, open my bottle and delete it. */
@RunWith(RobolectricTestRunner.class)
public class DriftBottleTest {

    /**
     * Simulates a press held for ms: ACTION_DOWN at (1, 1), an idle wait, then ACTION_UP carrying
     * the same down time so the view reads both as one gesture. The wait is capped at 3 * ms, so
     * the 6000 ms holds below may idle for up to 18000 ms.
     */
    private static void hold(View v, long ms) {
        long down = SystemClock.uptimeMillis(), wall = System.currentTimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // ms on the app's clock, which the record timer reads, and on the wall clock, which times the recorded clip
        StandIn.idleUntil(() -> SystemClock.uptimeMillis() - down >= ms && System.currentTimeMillis() - wall >= ms, 3 * ms);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void pickReplyThrowMineAndDelete() {
        StandIn.start();
        // the host's media player plays any voice as 6 s of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        JSONObject sam = State.get().newUser("Sam");
        sam.put("is_imperfect", 1);
        // A ts of 6 pairs with the 6 s play length set above; the user's own recorded bottle is
        // later checked for the same value.
        JSONObject bottle = new JSONObject(true).fluentPut("id", State.get().nextId()).fluentPut("user_id", sam.getString("wowo_id"))
                .fluentPut("type", "free").fluentPut("title", "A wish").fluentPut("content", "What would you wish for?")
                .fluentPut("voice", State.BASE + "files/icon.png").fluentPut("ts", 6);
        State.get().bottles.add(bottle);
        HMainActivity main = AppHost.main("Liv");
        // The main screen user's wowo_id is what marks their own bottles and replies in every
        // State lookup below.
        String me = main.getSafeUser().getWowo_id();
        HDriftBottleMainFragment sea = MatchTest.page(main, HDriftBottleMainFragment.class);
        View page = sea.getView();

        // no bottle of mine yet: "connect" asks to record first, which opens the voice screen
        page.findViewById(R.id.ivb_join).performClick();
        StandIn.idle();
        // Accepting this prompt is what opens HBottleVoiceActivity, which AppHost.next then
        // returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        Activity voice = AppHost.next(main, HBottleVoiceActivity.class);
        voice.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);   // a shown window, as a device tells its views (the timer ticks only then)
        // Holding for exactly 6000 ms is why the stored bottle's ts reads 6 below.
        hold(voice.findViewById(R.id.p_press_voice), 6000);
        voice.findViewById(R.id.iv_send).performClick();
        StandIn.idle();
        // The bottle is found by its owner id; get() throws if sending stored no bottle for this
        // user.
        JSONObject mine = State.get().bottles.stream().filter(b -> me.equals(b.getString("user_id"))).findFirst().get();
        assertEquals(6, mine.getIntValue("ts"));
        assertTrue(voice.isFinishing());

        // listen to Sam's bottle, like it and reply
        android.widget.AdapterView<?> cards = page.findViewById(R.id.swipe_view);
        // Asking for position 0 with no view to reuse yields a card for Sam's bottle that can be
        // clicked directly.
        View card = cards.getAdapter().getView(0, null, cards);
        card.findViewById(R.id.play_music_id).performClick();
        StandIn.idle();
        // The play button's selected state is the sign that playback began.
        assertTrue("not playing", card.findViewById(R.id.play_music_id).isSelected());
        page.findViewById(R.id.ivb_collect).performClick();
        StandIn.idle();
        // ivb_collect likes the top card and opens a dialog whose text goes with the like; the
        // reply row checked below must join this user, the bottle id, the action like and that
        // text.
        View like = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) like.findViewById(R.id.default_et_id)).setText("Lovely voice");
        like.findViewById(R.id.send_iv_id).performClick();
        StandIn.idle();
        assertTrue(State.get().table("bottle_reply").stream().anyMatch(r -> me.equals(r.getString("wowo_id"))
                && bottle.getString("id").equals(r.getString("bottle_id")) && "like".equals(r.getString("action"))
                && "Lovely voice".equals(r.getString("txt"))));

        // the sea is empty now: "record" opens my bottle, which can be deleted
        page.findViewById(R.id.ivb_join).performClick();
        StandIn.idle();
        Activity myBottle = AppHost.next(main, HMyBottleActivity.class);
        myBottle.findViewById(R.id.iv_delete).performClick();
        StandIn.idle();
        // Deleting needs a confirmation, and the bottle leaves State only after rl_ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        StandIn.idle();
        // noneMatch over the owner id proves that no bottle of this user is left at all.
        assertTrue(State.get().bottles.stream().noneMatch(b -> me.equals(b.getString("user_id"))));
    }

    /** A right swipe that first asks the server for my bottle likes the swiped bottle, not the one under it. */
    @Test
    public void likeAfterAskingGoesToTheSwipedBottle() {
        StandIn.start();
        // Two senders give two cards, so there is a distinct bottle under the swiped one for the
        // like to miss.
        for (String name : new String[]{"Sam", "Ann"}) {
            JSONObject sender = State.get().newUser(name);
            sender.put("is_imperfect", 1);
            State.get().bottles.add(new JSONObject(true).fluentPut("id", State.get().nextId()).fluentPut("user_id", sender.getString("wowo_id"))
                    .fluentPut("type", "lyric").fluentPut("title", "Song").fluentPut("author", "Band").fluentPut("content", "La la")
                    .fluentPut("voice", State.BASE + "files/icon.png").fluentPut("ts", 6));
        }
        HMainActivity main = AppHost.main("Liv");
        String me = main.getSafeUser().getWowo_id();
        // The user's own bottle is keyed by the id read from the main screen, so it can only be
        // added after AppHost.main.
        State.get().bottles.add(new JSONObject(true).fluentPut("id", State.get().nextId()).fluentPut("user_id", me)
                .fluentPut("type", "free").fluentPut("title", "Mine").fluentPut("voice", State.BASE + "files/icon.png").fluentPut("ts", 6));
        View page = MatchTest.page(main, HDriftBottleMainFragment.class).getView();
        android.widget.AdapterView<?> cards = page.findViewById(R.id.swipe_view);
        // Both ids are read while position 0 is still the top card.
        String swiped = ((DriftBottleItem) cards.getAdapter().getItem(0)).getId();
        String under = ((DriftBottleItem) cards.getAdapter().getItem(1)).getId();

        page.findViewById(R.id.ivb_collect).performClick();   // the top bottle leaves; whether I have a bottle is asked now
        StandIn.idle();
        View like = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) like.findViewById(R.id.default_et_id)).setText("Nice song");
        like.findViewById(R.id.send_iv_id).performClick();
        StandIn.idle();
        // The two checks together show that the like landed on the swiped bottle and not, instead
        // or as well, on the one beneath it.
        assertTrue(State.get().table("bottle_reply").stream().anyMatch(r -> me.equals(r.getString("wowo_id"))
                && "like".equals(r.getString("action")) && swiped.equals(r.getString("bottle_id"))));
        assertTrue(State.get().table("bottle_reply").stream().noneMatch(r -> me.equals(r.getString("wowo_id"))
                && "like".equals(r.getString("action")) && under.equals(r.getString("bottle_id"))));
    }

    /** "Connect" with a bottle of mine opens the reply screen on the top bottle; a held record button times the take. */
    @Test
    public void connectOpensTheReplyScreen() {
        StandIn.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        JSONObject sam = State.get().newUser("Sam");
        sam.put("is_imperfect", 1);
        State.get().bottles.add(new JSONObject(true).fluentPut("id", State.get().nextId()).fluentPut("user_id", sam.getString("wowo_id"))
                .fluentPut("type", "lyric").fluentPut("title", "Song").fluentPut("author", "Band").fluentPut("content", "La la")
                .fluentPut("voice", State.BASE + "files/icon.png").fluentPut("ts", 6));
        HMainActivity main = AppHost.main("Liv");
        // Owning a bottle makes ivb_join open HLinkBottleActivity for the top card, rather than
        // the voice screen seen in the first test.
        State.get().bottles.add(new JSONObject(true).fluentPut("id", State.get().nextId()).fluentPut("user_id", main.getSafeUser().getWowo_id())
                .fluentPut("type", "free").fluentPut("title", "Mine").fluentPut("voice", State.BASE + "files/icon.png").fluentPut("ts", 6));
        View page = MatchTest.page(main, HDriftBottleMainFragment.class).getView();
        android.widget.AdapterView<?> cards = page.findViewById(R.id.swipe_view);
        // This is the top card's title, which the reply screen must show as music_name.
        String top = ((DriftBottleItem) cards.getAdapter().getItem(0)).getTitle();
        page.findViewById(R.id.ivb_join).performClick();
        StandIn.idle();
        Activity link = AppHost.next(main, HLinkBottleActivity.class);
        assertEquals(top, ((TextView) link.findViewById(R.id.music_name)).getText().toString());
        // The timer reads 0:00 before any press, so the change that follows comes from the hold
        // alone.
        assertEquals("0:00", ((TextView) link.findViewById(R.id.timer)).getText().toString());
        link.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);   // the timer ticks only in a shown window
        hold(link.findViewById(R.id.press_voice_iv), 6000);
        assertEquals(View.VISIBLE, link.findViewById(R.id.finish_rel).getVisibility());   // 6 s is long enough to keep
    }
}
