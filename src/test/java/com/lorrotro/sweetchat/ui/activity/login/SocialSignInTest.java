/*
 * Checks Google and Facebook sign-in on HLoginMainActivity. The account each provider reports
 * comes from the system properties standin.google.account and standin.facebook.account. The tests
 * set these, and clearAccounts removes them after each test so they do not carry into later tests.
 * google() runs the Google SignInHubActivity and hands its result back to the login screen. The
 * first test registers new accounts and signs in again; the second checks that the server login
 * needs the provider's token.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Google and Facebook sign-in: a new account completes its profile, a known one goes straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @After
    public void clearAccounts() {
        System.clearProperty("standin.google.account");
        System.clearProperty("standin.facebook.account");
    }

    /**
     * Takes the next started intent off the queue and fails, naming the activity, when nothing was
     * started.
     */
    private static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, i);
        return i;
    }

    /** Taps Google sign-in; its screen answers as the start lets it, back to the login screen. */
    private static Intent google(HLoginMainActivity login) {
        login.findViewById(R.id.tv_google_login).performClick();
        Intent hub = next(login);
        assertEquals(SignInHubActivity.class.getName(), hub.getComponent().getClassName());
        // SignInHubActivity is built from the captured intent, and its result code and intent are
        // passed back to the login screen, as on a real return.
        Activity signIn = Robolectric.buildActivity(SignInHubActivity.class, hub).setup().get();
        shadowOf(login).receiveResult(hub, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        StandIn.idle();
        // The screen the login starts after the result is what google() returns: the profile form
        // for a new account, or the main screen for a known one.
        return next(login);
    }

    @Test
    public void googleAndFacebookAccountsRegisterThenSignIn() {
        StandIn.start();
        System.setProperty("standin.google.account", "ann.lee@example.com");
        HLoginMainActivity login = Robolectric.buildActivity(HLoginMainActivity.class).setup().get();
        Intent profile = google(login);
        assertEquals(HPerfectUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // gg_name is expected to be the part of the account before the at sign.
        assertEquals("ann.lee", profile.getStringExtra("gg_name"));
        Activity form = Robolectric.buildActivity(HPerfectUserInfoActivity.class, profile).setup().get();
        StandIn.idle();
        ((EditText) form.findViewById(R.id.et_nickname)).setText("Ann");
        form.findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        assertEquals(HMainActivity.class.getName(), next(form).getComponent().getClassName());
        // The new user is found by the google_id that the login passed to the profile form, which
        // ties the stored account to that id.
        JSONObject ann = State.get().usersList().stream()
                .filter(u -> profile.getStringExtra("google_id").equals(u.getString("google_id"))).findFirst().get();
        assertEquals("Ann", ann.getString("nickname"));

        HLoginMainActivity again = Robolectric.buildActivity(HLoginMainActivity.class).setup().get();
        // A second sign-in with the same account skips the profile form.
        assertEquals(HMainActivity.class.getName(), google(again).getComponent().getClassName());

        System.setProperty("standin.facebook.account", "10001");
        HLoginMainActivity fb = Robolectric.buildActivity(HLoginMainActivity.class).setup().get();
        fb.findViewById(R.id.tv_facebook_login).performClick();
        // Unlike the Google path, the Facebook tap is followed only by idle() before the started
        // intent is read.
        StandIn.idle();
        Intent fbProfile = next(fb);
        assertEquals(HPerfectUserInfoActivity.class.getName(), fbProfile.getComponent().getClassName());
        // The Facebook id 10001 is handed to the profile form as facebook_id.
        assertEquals("10001", fbProfile.getStringExtra("facebook_id"));
    }

    /** A known account signs in with its provider's token; its id alone, or with another account's token, is refused. */
    @Test
    public void signInNeedsTheProvidersToken() {
        StandIn.start();
        // The user is added with facebook_id 10002 and is_imperfect 1, and the same id is set as
        // the account, so the tap signs in as that known user.
        State.get().newUser("Fay").fluentPut("facebook_id", "10002").put("is_imperfect", 1);
        System.setProperty("standin.facebook.account", "10002");
        HLoginMainActivity fb = Robolectric.buildActivity(HLoginMainActivity.class).setup().get();
        fb.findViewById(R.id.tv_facebook_login).performClick();
        StandIn.idle();
        assertEquals(HMainActivity.class.getName(), next(fb).getComponent().getClassName());
        // Accounts.post calls the login API directly. With only the id and no token, the reply is
        // expected to be empty, the same as for the call below.
        assertEquals("", Accounts.post("api/user/login", "logintype", "facebook", "id", "10002"));
        // With an fb_info value added, the reply must still be empty, so that value does not let
        // the call in either.
        assertEquals("", Accounts.post("api/user/login", "logintype", "facebook", "id", "10002", "fb_info", "%7B%22token%22%3A%22standin-fb-10003%22%7D"));
    }
}
