/*
 * Runs the splash path from a fresh start twice: once accepting the privacy dialog and once
 * declining it. Each test calls StandIn.start() before building HSplashActivity. Each test reads
 * dialogs through ShadowDialog.getLatestDialog(), so every check looks at whichever dialog was
 * opened last.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.login.HLoginMainActivity;
import com.lorrotro.sweetchat.ui.dialog.HSplashDialog;
import com.lorrotro.sweetchat.ui.dialog.HSplashDialog2;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** First launch: the privacy dialog shows; accepting it goes through permissions and the config to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void privacyDialogThenLogin() {
        StandIn.start();
        HSplashActivity splash = Robolectric.buildActivity(HSplashActivity.class).setup().get();
        StandIn.idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The check covers both the dialog's class and whether it is showing, so a dialog that was
        // created but not shown would not pass.
        assertTrue(privacy instanceof HSplashDialog && privacy.isShowing());

        // the OK word sits inside rl_ok, so a tap on it reaches the button
        assertEquals(privacy.findViewById(R.id.rl_ok), privacy.findViewById(R.id.tv_oktext).getParent());
        privacy.findViewById(R.id.rl_ok).performClick();
        // After acceptance, the next screen is started only once the permission and config steps
        // end. The test therefore waits, up to the given limit, until some activity has been
        // started.
        assertTrue(StandIn.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        // getNextStartedActivity, unlike peekNextStartedActivity, takes the intent off the queue;
        // the peek in the wait above leaves it in place.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HLoginMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declinedPrivacyAsksAgainInWords() {
        StandIn.start();
        Robolectric.buildActivity(HSplashActivity.class).setup();
        StandIn.idle();
        // Cancelling the first dialog is expected to make HSplashDialog2 the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof HSplashDialog2 && again.isShowing());
        assertTrue(((TextView) again.findViewById(R.id.tv_title)).getText().length() > 0);
        // The title only has to be non-empty, while the message has to mention privacy.
        assertTrue(((TextView) again.findViewById(R.id.tv_msg)).getText().toString().contains("privacy"));
    }
}
