package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.DefInfoModel;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** The guard renewal dialog asks the stand-in for the guard level's renewal terms and shows them. */
@RunWith(RobolectricTestRunner.class)
public class GuardRenewInfoTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void renewalShowsTheServersPriceAndDays() {
        JSONObject user = State.get().newUser("Guard");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), BaseActivity.USER_KEY, user.toJSONString());
        RoomPasswordEntryTest.HostActivity activity = Robolectric.buildActivity(RoomPasswordEntryTest.HostActivity.class).setup().get();
        DefInfoModel def = new DefInfoModel();
        def.setDef_type(2);
        HDefXufeiDialog dialog = new HDefXufeiDialog(activity, def, "room1", "Owner");
        dialog.show();
        assertTrue(StandIn.idleUntil(() -> dialog.tvDes.getText().length() > 0, 10000));
        assertEquals("Guard the room owner for 30 days", dialog.tvDes.getText().toString());
        assertTrue(dialog.tvTitle.getText().toString().endsWith("Silver guard"));
        assertTrue(dialog.btnXufei.getText().toString().startsWith("2000"));
    }
}
