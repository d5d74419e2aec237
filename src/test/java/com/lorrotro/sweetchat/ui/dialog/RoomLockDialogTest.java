/*
 * Registers the test itself on the app's event bus and types a too-short and then a valid password
 * into the room password dialog. It then reads what the dialog's OK event carried to onPwd.
 */
package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.event.chatroom.SetRoomPwdDialogOKEvent;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Locking a room: the password dialog refuses fewer than 4 digits and hands a valid password to the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomLockDialogTest {

    /**
     * Set only by onPwd; it stays null while no event has come.
     */
    String pwd;

    @Subscribe
    public void onPwd(SetRoomPwdDialogOKEvent event) {
        pwd = event.getPwd();
    }

    @Test
    public void aFourDigitPasswordGoesToTheRoom() {
        HMainActivity activity = AppHost.main("Owner");
        EventUtil.register(this);
        HSetRoomPwdDialog dialog = new HSetRoomPwdDialog(activity);
        dialog.show();
        EditText et = dialog.findViewById(R.id.et_pwd);
        et.setText("12");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The checks run right after each tap with no idling, so they rely on the event reaching
        // onPwd during the click. "12" has two digits, below the four the dialog wants.
        assertNull(pwd);
        et.setText("2468");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("2468", pwd);
        EventUtil.unregister(this);
    }
}
