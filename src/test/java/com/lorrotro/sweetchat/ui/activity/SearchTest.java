/*
 * Drives the home tab's search from end to end. It opens the main screen for a user, then adds one
 * room and one user to State whose names share a fresh word. It taps the search entry, types the
 * word into HSearchActivity and submits it. It then reads the room page and the people page,
 * through both their adapters' data and their laid-out rows. page() picks each page out of the
 * fragment manager's list by class, so the checks do not depend on the order of the fragments.
 */
package com.lorrotro.sweetchat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.fragment.search.HSearchPeopleFragment;
import com.lorrotro.sweetchat.ui.fragment.search.HSearchRoomFragment;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/** Search from the home tab: a word finds the rooms and the people whose names hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Returns the first fragment that is an instance of type, cast to that type. If there is none,
     * the test fails with the whole list in the message rather than with a null dereference later.
     */
    static <T extends Fragment> T page(List<Fragment> fs, Class<T> type) {
        for (Fragment f : fs) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " in " + fs);
    }

    @Test
    public void searchFindsRoomsAndPeopleByName() {
        HMainActivity main = AppHost.main("Uma");
        // nextId() makes the word new on each run, so no other room or user name is likely to
        // contain it, which the size checks of one rely on.
        String word = "Quokka" + State.get().nextId();
        AppHost.room(word + " Lounge");
        JSONObject person = State.get().newUser(word + " Fan");
        person.put("is_imperfect", 1);
        page(main.getSupportFragmentManager().getFragments(), HTabMainFragment.class).getView()
                .findViewById(R.id.actionbar_search_left).performClick();
        // The search button only records a start intent here, so the test builds HSearchActivity
        // itself from that captured intent and keeps its extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        HSearchActivity search = Robolectric.buildActivity(HSearchActivity.class, open).setup().get();
        // idle() is called after setup and again after the search tap, each time before any view
        // the screen fills in is read.
        StandIn.idle();
        ((EditText) search.findViewById(R.id.searchEditText)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
        StandIn.idle();

        List<Fragment> pages = search.getSupportFragmentManager().getFragments();
        RecyclerView rooms = page(pages, HSearchRoomFragment.class).getView().findViewById(R.id.rv_room_request);
        // The adapter is cast to BaseQuickAdapter to reach getData(), which holds the rows the
        // page received, apart from what is drawn.
        List<RoomModel> foundRooms = ((BaseQuickAdapter<RoomModel, ?>) rooms.getAdapter()).getData();
        assertEquals(1, foundRooms.size());
        assertEquals(word + " Lounge", foundRooms.get(0).getRoom_name());
        RecyclerView people = page(pages, HSearchPeopleFragment.class).getView().findViewById(R.id.rv_user_request);
        List<UserModel> foundPeople = ((BaseQuickAdapter<UserModel, ?>) people.getAdapter()).getData();
        assertEquals(1, foundPeople.size());
        // The person is matched by wowo_id, the id State gave the added user, not by a name that
        // could repeat.
        assertEquals(person.getString("wowo_id"), foundPeople.get(0).getWowo_id());
        // the pages show the found rows: the first row of each list is laid out on the screen
        assertTrue(rooms.getChildCount() > 0 && rooms.getChildAt(0).getHeight() > 0);
        assertTrue(people.getChildCount() > 0 && people.getChildAt(0).getHeight() > 0);
        assertEquals("", ((android.widget.TextView) people.getChildAt(0).findViewById(R.id.tv_user_sign)).getText().toString()); // no signature yet
    }
}
