/*
 * Seats the user on seat 2 of a new room, opens the face picker from the room's face button and
 * taps a face. It then waits for that seat's face image to get a drawable.
 */
package com.lorrotro.sweetchat.ui.dialog;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On a seat, the room's face button lists the mic faces (getMicFace); a tapped face plays on the user's seat. */
@RunWith(RobolectricTestRunner.class)
public class MicFaceTest {

    @Test
    public void aMicFacePlaysOnTheSeat() {
        HMainActivity main = AppHost.main("Smiler");
        HChatRoomDialog room = AppHost.enter(main, AppHost.room("Face Room"));
        room.ReadyUpMic(2);
        // ReadyUpMic only sends the request; the wait ends once the user model reports
        // mic_identity 2, the seat asked for.
        StandIn.idleUntil(() -> main.getSafeUser().getMic_identity() == 2, 10000);

        room.mView.findViewById(R.id.iv_face).performClick();
        StandIn.idle();
        HMicFaceDialog faces = (HMicFaceDialog) main.getSupportFragmentManager().findFragmentByTag("tag1");
        faces.getDialog().getWindow().getDecorView().findViewById(R.id.ll_all).performClick();

        RecyclerView seats = room.mView.findViewById(R.id.rv_mic_place);
        // This assumes the seat list shows from its first seat, so child 2 is seat 2. A drawable
        // there means the tapped face reached it.
        assertTrue(StandIn.idleUntil(() -> ((ImageView) seats.getChildAt(2).findViewById(R.id.svga_mic_biaoqing)).getDrawable() != null, 10000));
    }
}
