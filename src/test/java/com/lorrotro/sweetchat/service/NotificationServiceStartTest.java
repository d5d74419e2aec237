/*
 * Checks that the application starts NotificationService once the main activity is stopped with a
 * user saved under BaseActivity.USER_KEY. The test saves the login first, then runs create, start
 * and stop, and finally reads the next started service from the application's shadow.
 */
package com.lorrotro.sweetchat.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** When the app goes to the background the main screen starts NotificationService (HalanApplication -> AppBackHomeEvent). */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceStartTest {

    @Test
    public void leavingTheAppStartsTheNotificationService() {
        // The user JSON, holding only user_id and wowo_id, is saved before buildActivity, so it is
        // already stored when the activity is created.
        SharedPreferencesUtils.setParam(HalanApplication.getInstance(), BaseActivity.USER_KEY, "{\"user_id\":\"1\",\"wowo_id\":\"1\"}");
        ActivityController<HMainActivity> main = Robolectric.buildActivity(HMainActivity.class).create().start();
        main.stop();

        // getNextStartedService yields the oldest intent not yet read, so NotificationService must
        // be the first service started in this test.
        Intent started = shadowOf(HalanApplication.getInstance()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
    }
}
