/*
 * Checks the update check on the main screen and the MD5 helper it uses. The first test logs in
 * the first State user by writing that user to shared preferences, builds HMainActivity directly,
 * waits for the update dialog, taps its button and expects an APK install intent. The second test
 * hashes a one-byte file with FileDigest.
 */
package com.lorrotro.sweetchat.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.FileDigest;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.server.State;

/** The main screen's version check: the offered apk is downloaded, its md5 checked and its install started. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void offeredApkIsDownloadedCheckedAndInstalled() {
        StandIn.start();
        // The user JSON is stored under BaseActivity.USER_KEY before create, so the activity
        // starts logged in.
        SharedPreferencesUtils.setParam(HalanApplication.getInstance(), BaseActivity.USER_KEY, State.get().usersList().get(0).toJSONString());
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).create().start().get();
        // Grants the install permission in Robolectric's package manager before the update flow
        // reaches the install step.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // The update dialog is told apart from other shown dialogs by its update button.
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.update_dialog_text_button) != null), 10000));

        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.update_dialog_text_button) != null).findFirst().get();
        // the offer's title picture shows (a placeholder band)
        assertNotNull(((android.widget.ImageView) update.findViewById(R.id.update_dialog_text_title)).getDrawable());
        update.findViewById(R.id.update_dialog_text_button).performClick();
        // This wait is not asserted; if no activity was started, getNextStartedActivity below
        // gives null and the test throws.
        StandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);

        Intent install = shadowOf(main).getNextStartedActivity();
        // The standard MIME type for Android package files.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A downloaded file's digest keeps its leading zero, as the offer's 32-digit md5 has it ("a" gives 0cc1...). */
    @Test
    public void fileDigestKeepsLeadingZeros() throws Exception {
        File apk = File.createTempFile("update", ".apk");
        Files.write(apk.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // A hex conversion that drops leading zeros would give 31 digits here instead of 32.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FileDigest.getFileMD5(apk));
    }
}
