/*
 * Builds two UserInfoActivity screens in turn and calls the setters only on the first, so the
 * values the second reads through mUser and getConfig() cannot come from its own instance. After
 * setNullUserToExit(), getUser_2() gives null, while getSafeUser() still returns an object that
 * has no user_id.
 */
package com.lorrotro.sweetchat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.model.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stored session: user and config outlive the screen that set them; logging out clears the user. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void userAndConfigAreKeptUntilLogout() {
        StandIn.start();
        BaseActivity first = Robolectric.buildActivity(BaseActivityHttpTest.UserInfoActivity.class).setup().get();
        UserModel user = new UserModel();
        user.setUser_id("42");
        first.setUser(user);
        ConfigModel config = new ConfigModel();
        config.setWs_url("wss://api.app.example/ws");
        first.setConfig(config);

        BaseActivity next = Robolectric.buildActivity(BaseActivityHttpTest.UserInfoActivity.class).setup().get();
        assertEquals("42", next.mUser.getUser_id());
        assertEquals("wss://api.app.example/ws", next.getConfig().getWs_url());

        // Logout is called on the application singleton rather than on either activity, and next
        // still sees its effect.
        HalanApplication.getInstance().setNullUserToExit();
        assertNull(next.getUser_2());
        assertNull(next.getSafeUser().getUser_id());
    }
}
