/*
 * Walks the forgotten-password path. A user with a phone number is added to State, and the link on
 * HLoginActivity leads to HPhoneLoginActivity. The code the server stored is entered there, which
 * leads to HSetPwdActivity. A fresh login with the new password must then start HMainActivity.
 * next() reads each started intent and fails when nothing, or the wrong screen, was started.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.sahooz.library.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Forgotten password (the password login screen's link): code, new password, then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    /**
     * Takes the next started intent off the queue and checks its class by name. The caller then
     * builds the activity from the returned intent.
     */
    private static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        StandIn.start();
        // The number ends with a fresh id minus its first two characters, so each run is likely to
        // use a phone no other user has.
        String number = "555" + State.get().nextId().substring(2);
        JSONObject user = State.get().newUser("Reese");
        user.put("is_imperfect", 1);
        // The stored phone is 001 followed by the number, the same form the sms_code lookup below
        // filters on.
        user.put("phone", "001" + number);
        HLoginActivity login = Robolectric.buildActivity(HLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_findpwd).performClick();
        Activity phone = Robolectric.buildActivity(HPhoneLoginActivity.class, next(login, HPhoneLoginActivity.class)).setup().get();
        phone.findViewById(R.id.tv_86).performClick();
        StandIn.idle();
        // The country picker is answered by hand with a Country of code 1, matching the 001 prefix
        // on the stored phone.
        shadowOf(phone).receiveResult(shadowOf(phone).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("country", new Country(1, "United States", "US").toJson()));
        ((EditText) phone.findViewById(R.id.view_bind_phone_num_et)).setText(number);
        phone.findViewById(R.id.view_bind_phone_get_code_tv).performClick();
        StandIn.idle();
        // The code is taken from the server's sms_code table, from the first row for this phone.
        String code = State.get().table("sms_code").stream().filter(o -> ("001" + number).equals(o.getString("phone")))
                .findFirst().get().getString("code");
        ((EditText) phone.findViewById(R.id.view_bind_phone_verify_code_et)).setText(code);
        phone.findViewById(R.id.view_bind_phone_btn).performClick();
        StandIn.idle();

        Activity setPwd = Robolectric.buildActivity(HSetPwdActivity.class, next(phone, HSetPwdActivity.class)).setup().get();
        ((EditText) setPwd.findViewById(R.id.et_password)).setText("secret12");
        setPwd.findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        // Saving the new password must close HSetPwdActivity.
        assertTrue(setPwd.isFinishing());

        HLoginActivity again = Robolectric.buildActivity(HLoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_username)).setText("1" + number);
        ((EditText) again.findViewById(R.id.et_password)).setText("secret12");
        again.findViewById(R.id.tv_login).performClick();
        StandIn.idle();
        // Only the started intent is checked; reaching HMainActivity shows the new password was
        // accepted.
        next(again, HMainActivity.class);
    }
}
