package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.event.RoomLockEvent;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The room admin menu shows its actions; "Lock room" asks the room to lock and closes the menu. */
@RunWith(RobolectricTestRunner.class)
public class AdminMenuTest {

    boolean lock;

    @Subscribe
    public void onLock(RoomLockEvent event) {
        lock = true;
    }

    @Test
    public void lockRoomFromTheAdminMenu() {
        RoomPasswordEntryTest.HostActivity activity = Robolectric.buildActivity(RoomPasswordEntryTest.HostActivity.class).setup().get();
        EventUtil.register(this);
        List<BtnInfoModel> buttons = new ArrayList<>();
        for (int type : new int[]{17, 19}) {
            BtnInfoModel b = new BtnInfoModel(null, null, -1, null);
            b.setType(type);
            buttons.add(b);
        }
        HAdminMenuDialog menu = new HAdminMenuDialog(activity, buttons);
        menu.show();
        RecyclerView rv = menu.findViewById(R.id.rv_btn);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals(2, rv.getChildCount());
        assertEquals("Blacklist", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_btn)).getText().toString());
        assertEquals("Lock room", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_btn)).getText().toString());

        rv.getChildAt(1).findViewById(com.oaks.halanpro.R.id.rl_all).performClick();
        assertTrue(lock);
        assertFalse(menu.isShowing());
        EventUtil.unregister(this);
    }
}
