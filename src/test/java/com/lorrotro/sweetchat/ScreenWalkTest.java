package com.lorrotro.sweetchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HSplashActivity;
import com.lorrotro.sweetchat.ui.activity.login.HLoginMainActivity;
import com.lorrotro.sweetchat.ui.activity.login.HPerfectUserInfoActivity;
import com.lorrotro.sweetchat.ui.dialog.HFirstGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HSplashDialog;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.State;

/**
 * The way in by touch from the launcher on a 360 x 740 dp phone: privacy dialog, login, Google sign-in, profile form,
 * the main screen's pop-ups, the room it puts a new user in, the five tabs. Each step is a finger's down and up at the
 * control's centre, dispatched to the shown window's root. At each stop every shown tappable control (not scrolled out
 * of its list or pager) must have a size, lie inside its parents, the window and the screen below the status bar,
 * and be what a touch at its centre lands on; the failure lists each screen's faults.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private final StringBuilder faults = new StringBuilder();

    @After
    public void clear() {
        System.clearProperty("standin.google.account");
        System.clearProperty("robolectric.windowManager.useRequestedSize");
        StandIn.stopIfStartedHere(); // this test has a sandbox of its own (native graphics): the next test's starts the server it sees
    }

    @Test
    public void walkFromTheStartByTouchReachesEveryControl() {
        System.setProperty("robolectric.windowManager.useRequestedSize", "true"); // a dialog's window takes its own size
        System.setProperty("standin.google.account", "walker@example.com");
        StandIn.start();
        HSplashActivity splash = Robolectric.buildActivity(HSplashActivity.class).setup().get();
        StandIn.idle();
        assertTrue("no privacy dialog", top() instanceof HSplashDialog);
        tap("privacy dialog", top().getWindow(), R.id.rl_ok);
        StandIn.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        Activity login = AppHost.next(splash, HLoginMainActivity.class);
        tap("login", login.getWindow(), R.id.tv_google_login);
        Intent hub = shadowOf(login).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), hub.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(SignInHubActivity.class, hub).setup().get();
        shadowOf(login).receiveResult(hub, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        StandIn.idle();
        Activity form = AppHost.next(login, HPerfectUserInfoActivity.class);
        tap("profile form", form.getWindow(), R.id.et_nickname);
        assertTrue("the touch gave et_nickname no focus", form.findViewById(R.id.et_nickname).hasFocus());
        ((EditText) form.findViewById(R.id.et_nickname)).setText("Walker");
        tap(null, form.getWindow(), R.id.tv_ok);
        HMainActivity main = (HMainActivity) AppHost.next(form, HMainActivity.class);
        AppHost.lastMain = main;
        boolean leftRoom = false;
        for (int round = 0; round < 5 && !(leftRoom && top() == null); round++) { // the pop-ups and the room, in the order they show
            StandIn.idleUntil(() -> top() != null, 20000);
            Dialog d = top();
            assertTrue("no pop-up or room over the main screen", d != null);
            if (d instanceof HFirstGiftDialog) tap("first-gift pop-up", d.getWindow(), R.id.btn_close);
            else if (d.findViewById(R.id.update_dialog_text_button) != null) tap("update pop-up", d.getWindow(), R.id.iv_close);
            else if (d instanceof HChatRoomDialog) {
                String wowo = main.getSafeUser().getWowo_id();
                StandIn.idleUntil(() -> State.get().inRoom.values().stream().anyMatch(s -> s.contains(wowo)), 15000);
                if (d.findViewById(R.id.rl_close).isShown()) faults.append("room: rl_close (the leave menu) shows before rl_btn_close is touched\n");
                tap("room", d.getWindow(), R.id.rl_btn_close);
                assertTrue("rl_btn_close opened no leave menu", d.findViewById(R.id.rl_close).isShown());
                check("room leave menu", d.getWindow().getDecorView(), d.findViewById(R.id.rl_close)); // a layer over the room: its own controls
                tap(null, d.getWindow(), R.id.iv_close_icon);
                leftRoom = true;
            } else fail("an unexpected pop-up: " + d.getClass().getName());
            StandIn.idleUntil(() -> !d.isShowing(), 5000);
            assertTrue(d.getClass().getSimpleName() + " did not close on its touch", !d.isShowing());
            StandIn.idle(); // an answer on its way may show the next pop-up; two that show close together leave the earlier one under the later
        }
        assertTrue("the app put the new user in no room", leftRoom);
        assertEquals("a pop-up still shows", null, top());
        List<View> tabs = shown(main.getWindow().getDecorView(), R.id.view_main_tab_tv, new ArrayList<>());
        assertEquals("main tabs", 5, tabs.size());
        for (int i = 1; i <= 5; i++) { // Home shows first; back to it at the end
            touch("main screen, tab " + i + " " + ((TextView) tabs.get(i - 1)).getText(), main.getWindow(), tabs.get(i % 5));
            assertEquals("the touch on tab " + (i % 5 + 1), i % 5, main.GetNowPageIndex());
        }
        if (faults.length() > 0) fail("controls a touch does not reach on a 360 x 740 dp phone:\n" + faults);
    }

    private static Dialog top() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.stream().filter(Dialog::isShowing).reduce((a, b) -> b).orElse(null);
    }

    private static List<View> shown(View v, int id, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return into;
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, into);
        return into;
    }

    private void tap(String screen, Window w, int id) {
        List<View> found = shown(w.getDecorView(), id, new ArrayList<>());
        assertEquals(screen + ": shown views with id " + w.getContext().getResources().getResourceEntryName(id), 1, found.size());
        touch(screen, w, found.get(0));
    }

    /** Checks the screen (unless null: checked before), then a finger's down and up at the control's centre, dispatched to the window's root. */
    private void touch(String screen, Window w, View control) {
        View root = w.getDecorView();
        if (screen != null) check(screen, root, root);
        Rect at = rect(control);
        View hit = hit(root, at.centerX(), at.centerY());
        if (!within(hit, control)) fail(faults + (screen == null ? "" : screen + ": ") + "the touch on " + name(control) + " lands on " + name(hit));
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        StandIn.idle();
    }

    /** Notes each shown tappable control in the window's root (or a layer in it) that is 0 px, cut off by a parent, off the screen or under the status bar, or covered. */
    private void check(String screen, View root, View layer) {
        Rect frame = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(root, "getViewRootImpl"), "mWinFrame"); // the window on the screen
        boolean full = (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Rect screenRect = new Rect(0, full ? 0 : ImmersionBar.getStatusBarHeight(root.getContext()), // the app's windows draw under the bar
                root.getResources().getDisplayMetrics().widthPixels, root.getResources().getDisplayMetrics().heightPixels);
        List<String> found = new ArrayList<>();
        check(root, layer, frame, screenRect, found);
        if (!found.isEmpty()) faults.append(screen).append(":\n").append(String.join("\n", found)).append('\n');
    }

    private static void check(View root, View v, Rect frame, Rect screen, List<String> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        if ((v.isClickable() || v.hasOnClickListeners()) && v != root) {
            Rect r = rect(v); // the part its scrolling parents show
            String fault = null;
            for (View p = (View) v.getParent(); p != root; p = (View) p.getParent()) {
                Rect pr = rect(p);
                if (scrolls(p)) {
                    if (!pr.contains(r.centerX(), r.centerY())) return; // scrolled out of its list or pager: not shown
                    r.intersect(pr);
                } else if (fault == null && p instanceof ViewGroup && ((ViewGroup) p).getClipChildren() && !pr.contains(r)) {
                    fault = "cut off by " + name(p) + " " + pr.toShortString();
                }
            }
            Rect onScreen = new Rect(r);
            onScreen.offset(frame.left, frame.top);
            View hit = hit(root, r.centerX(), r.centerY());
            if (v.getWidth() <= 0 || v.getHeight() <= 0) fault = "0 px";
            else if (!window.contains(r)) fault = "outside its window";
            else if (!screen.contains(onScreen) && !r.equals(window)) // a backdrop that fills the window may lie under the bar
                fault = onScreen.top >= 0 && onScreen.top < screen.top ? "under the status bar (" + screen.top + " px)" : "off the screen";
            else if (fault == null && !within(hit, v)) fault = "covered by " + name(hit);
            if (fault != null) found.add("  " + name(v) + " " + v.getWidth() + "x" + v.getHeight() + " at " + rect(v).left + "," + rect(v).top + ": " + fault);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), frame, screen, found);
    }

    /** The view's rectangle in its window as laid out: its own scale (a selected tab's grow) left out. */
    private static Rect rect(View v) {
        int[] at = new int[2];
        if (v.getParent() instanceof View) {
            View p = (View) v.getParent();
            p.getLocationInWindow(at);
            at[0] += v.getLeft() - p.getScrollX() + (int) v.getTranslationX();
            at[1] += v.getTop() - p.getScrollY() + (int) v.getTranslationY();
        }
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A list, scroll view or pager that holds more than it shows (a pager, whose pages lie side by side, always). */
    private static boolean scrolls(View p) {
        return p instanceof ViewPager || p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1);
    }

    /** The view a touch at (x, y) of the window lands on: the topmost shown child (Z, then drawing order) that shows something there, deepest first. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0 || !rect(v).contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> kids = new ArrayList<>();
            boolean ordered = ReflectionHelpers.callInstanceMethod(g, "isChildrenDrawingOrderEnabled");
            for (int i = 0; i < g.getChildCount(); i++) kids.add(g.getChildAt(ordered ? g.getChildDrawingOrder(i) : i));
            kids.sort(Comparator.comparingDouble(View::getZ)); // stable: drawing order within one Z
            for (int i = kids.size() - 1; i >= 0; i--) {
                View h = hit(kids.get(i), x, y);
                if (h != null) return h;
            }
        }
        boolean ground = v.getBackground() != null && !(v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getAlpha() == 0);
        if (v.isClickable() || v.hasOnClickListeners() || ground) return v;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null ? v : null;
        return v instanceof ImageView && ((ImageView) v).getDrawable() != null ? v : null; // a bare or self-drawn overlay (danmaku) lets it through
    }

    private static boolean within(View hit, View control) {
        return hit != null && (hit == control || hit.getParent() instanceof View && within((View) hit.getParent(), control));
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        String cls = v.getClass().getSimpleName();
        try {
            if (v.getId() != View.NO_ID) return v.getResources().getResourceEntryName(v.getId()) + " (" + cls + ")";
        } catch (RuntimeException madeInCode) {
            // an id that code gave it: named by its parent
        }
        return v.getParent() instanceof View ? cls + " in " + name((View) v.getParent()) : cls;
    }
}
