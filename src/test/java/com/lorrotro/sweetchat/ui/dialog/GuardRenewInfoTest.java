/*
 * Builds the guard renewal dialog over a signed-in main screen for guard type 2. Once the server
 * answers, it checks the terms shown: the description, the level name that ends the title, and the
 * price that starts the renew button.
 */
package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.DefInfoModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The guard renewal dialog asks the stand-in for the guard level's renewal terms and shows them. */
@RunWith(RobolectricTestRunner.class)
public class GuardRenewInfoTest {

    @Test
    public void renewalShowsTheServersPriceAndDays() {
        HMainActivity activity = AppHost.main("Guard");
        DefInfoModel def = new DefInfoModel();
        def.setDef_type(2);
        HDefXufeiDialog dialog = new HDefXufeiDialog(activity, def, "room1", "Owner");
        dialog.show();
        // The description is empty until the answer arrives, so the wait ends on any text, for up
        // to 10 s.
        assertTrue(StandIn.idleUntil(() -> dialog.tvDes.getText().length() > 0, 10000));
        assertEquals("Guard the room owner for 30 days", dialog.tvDes.getText().toString());
        assertTrue(dialog.tvTitle.getText().toString().endsWith("Silver guard"));
        assertTrue(dialog.btnXufei.getText().toString().startsWith("2000"));
    }
}
