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
        assertTrue(privacy instanceof HSplashDialog && privacy.isShowing());

        // the OK word sits inside rl_ok, so a tap on it reaches the button
        assertEquals(privacy.findViewById(R.id.rl_ok), privacy.findViewById(R.id.tv_oktext).getParent());
        privacy.findViewById(R.id.rl_ok).performClick();
        assertTrue(StandIn.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HLoginMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
