package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Joining a locked room asks for its password; only the right one lets the join go on. */
@RunWith(RobolectricTestRunner.class)
public class RoomPasswordEntryTest {

    public static class HostActivity extends BaseActivity {
        @Override public void initParam() { }
        @Override public void initView() { }
        @Override public void initAdapter() { }
        @Override public void initListener() { }
        @Override public void initValue() { }
        @Override public void initNetCallback() { }
    }

    @Test
    public void onlyTheRoomPasswordLetsTheJoinGoOn() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setPassword("4321");
        final boolean[] joined = {false};
        HInputRoomPwdDialog dialog = new HInputRoomPwdDialog(activity, room, new DialogOKCallBack() {
            @Override
            public void onClickOK() {
                joined[0] = true;
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show();
        EditText pwd = dialog.findViewById(R.id.et_pwd);

        pwd.setText("1111");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(joined[0]);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.room_pwd_wrong), ShadowToast.getTextOfLatestToast());

        pwd.setText("4321");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(joined[0]);
        assertFalse(dialog.isShowing());
    }
}
