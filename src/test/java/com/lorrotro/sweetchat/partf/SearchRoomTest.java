package com.lorrotro.sweetchat.partf;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.event.search.SearchGoEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.ui.adapter.search.SearchRoomRequestAdapter;
import com.lorrotro.sweetchat.ui.fragment.search.HSearchRoomFragment;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Searching rooms by a word of their name lists the matching rooms. */
@RunWith(RobolectricTestRunner.class)
public class SearchRoomTest {

    @Test
    public void searchFindsRoomByName() {
        StandIn.start();
        State.reset();
        HSearchRoomFragment page = new HSearchRoomFragment();
        PartFHost.with(page);
        StandIn.idle();
        EventUtil.post(new SearchGoEvent("music"));
        StandIn.idle();
        RecyclerView list = page.getView().findViewById(R.id.rv_room_request);
        SearchRoomRequestAdapter adapter = (SearchRoomRequestAdapter) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("Music Lounge", adapter.getData().get(0).getRoom_name());
    }
}
