package com.lorrotro.sweetchat.partf;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.tab_wowo.HRoomListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** A category page of the room list shows the rooms the server has for it. */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {

    @Test
    public void categoryPageListsItsRooms() {
        StandIn.start();
        CategoryModel all = new CategoryModel();
        all.setType("all");
        all.setSub_type("all");
        all.setCate_id("1");
        HRoomListFragment page = HRoomListFragment.getInstance(all, 0);
        PartFHost.with(page);
        page.setUserVisibleHint(true);
        StandIn.idle();
        RecyclerView list = page.getView().findViewById(R.id.rv_normal);
        assertEquals(State.get().rooms.size(), list.getAdapter().getItemCount());
    }
}
