/*
 * Covers phone sign-up from HLoginMainActivity in two tests. The first picks a country, then sends
 * and enters the code the server stored. It fills in the profile with a nickname, an inviter's
 * wowo_id, a birthday and a second country, and reaches HMainActivity. It then checks the saved
 * fields both in State and on screen. The second test checks that the get-code button stays
 * disabled during its countdown, so a changed number gets no code. AppHost.next gives the screen
 * that each step started.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.sahooz.library.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Phone registration: login entry -> country, phone and code -> profile (with an invitation code) -> main screen, which closes the login screens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void newUserRegistersByPhoneAndReachesMain() {
        StandIn.start();
        Activity entry = Robolectric.buildActivity(HLoginMainActivity.class).setup().get();
        entry.findViewById(R.id.tv_phone_login).performClick();
        Activity phone = AppHost.next(entry, HPhoneLoginActivity.class);

        phone.findViewById(R.id.tv_86).performClick();
        StandIn.idle();
        // The country picker itself is not run. Its result is fed back through receiveResult
        // against the intent that the tap started.
        Intent pick = shadowOf(phone).getNextStartedActivity();
        Intent picked = new Intent().putExtra("country", new Country(1, "United States", "US").toJson());
        shadowOf(phone).receiveResult(pick, Activity.RESULT_OK, picked);
        ((EditText) phone.findViewById(R.id.view_bind_phone_num_et)).setText("5550177");
        phone.findViewById(R.id.view_bind_phone_get_code_tv).performClick();
        StandIn.idle();
        // The code is found under the stored phone 0015550177, which is country code 1 plus 001
        // form and the typed 5550177.
        String code = State.get().table("sms_code").stream().filter(o -> "0015550177".equals(o.getString("phone")))
                .findFirst().get().getString("code");
        ((EditText) phone.findViewById(R.id.view_bind_phone_verify_code_et)).setText(code);
        phone.findViewById(R.id.view_bind_phone_btn).performClick();
        StandIn.idle();

        Activity profile = AppHost.next(phone, HPerfectUserInfoActivity.class);
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("Robin");
        // The inviter must exist in State before the profile is saved. Its wowo_id is what the
        // server is expected to keep as pid.
        String inviter = State.get().newUser("Inviter").getString("wowo_id");
        ((EditText) profile.findViewById(R.id.et_sfcode)).setText(inviter);
        profile.findViewById(R.id.tv_birthday).performClick();
        // The birthday tap opens an AlertDialog with a text field, android.R.id.edit. The date is
        // typed there and confirmed with the positive button.
        android.app.AlertDialog date = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) date.findViewById(android.R.id.edit)).setText("1999-03-04");
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        profile.findViewById(R.id.ll_country).performClick();
        StandIn.idle();
        // The profile gets a second country, different from the phone's, so the country check
        // below can tell the two apart.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("country", new Country(44, "United Kingdom", "GB").toJson()));
        profile.findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        HMainActivity main = (HMainActivity) AppHost.next(profile, HMainActivity.class);
        // the birthday and country come back: the edit-profile screen and the user page show them
        com.lorrotro.sweetchat.ui.activity.mine.HSetUserActivity edit = Robolectric.buildActivity(
                com.lorrotro.sweetchat.ui.activity.mine.HSetUserActivity.class).setup().get();
        StandIn.idle();
        assertEquals("1999-03-04", ((android.widget.TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("United Kingdom", main.getSafeUser().getCountry_name());
        assertTrue(phone.isFinishing()); // the main screen's CloseLoginEvent: back from it does not show the phone login
        // The new user is found in State by the full phone 0015550177, both for the nickname check
        // and for the pid check.
        assertEquals("Robin", State.get().usersList().stream().filter(u -> "0015550177".equals(u.getString("phone")))
                .findFirst().get().getString("nickname"));
        assertEquals(inviter, State.get().usersList().stream().filter(u -> "0015550177".equals(u.getString("phone")))
                .findFirst().get().getString("pid"));
    }

    /** While the code's countdown runs, editing the number leaves get-code disabled: no second code is sent. */
    @Test
    public void editingTheNumberDuringTheCountdownSendsNoSecondCode() {
        StandIn.start();
        Activity entry = Robolectric.buildActivity(HLoginMainActivity.class).setup().get();
        entry.findViewById(R.id.tv_phone_login).performClick();
        Activity phone = AppHost.next(entry, HPhoneLoginActivity.class);
        phone.findViewById(R.id.tv_86).performClick();
        StandIn.idle();
        shadowOf(phone).receiveResult(shadowOf(phone).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("country", new Country(1, "United States", "US").toJson()));
        EditText number = phone.findViewById(R.id.view_bind_phone_num_et);
        TextView getCode = phone.findViewById(R.id.view_bind_phone_get_code_tv);
        // The first number asks for a code, which starts the countdown.
        number.setText("5550188");
        getCode.performClick();
        StandIn.idle();
        number.setText("5550189");
        // Changing the number must not re-enable the button while the countdown runs.
        assertFalse(getCode.isEnabled());
        // The click on the disabled button is made anyway, to show it sends nothing.
        getCode.performClick();
        StandIn.idle();
        // No sms_code row for the second number shows that no request was sent for it.
        assertTrue(State.get().table("sms_code").stream().noneMatch(o -> "0015550189".equals(o.getString("phone"))));
    }
}
