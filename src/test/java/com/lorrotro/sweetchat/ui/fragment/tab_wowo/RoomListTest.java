/*
 * Checks the home tab's room lists against the server data held in State. Each test opens the main
 * screen for a user through AppHost, finds the wanted fragment one fragment manager at a time with
 * page, and reads list rows by creating and binding them with row. Taps go through performClick,
 * and StandIn.idle or idleUntil lets queued work and server replies run before the assertions read
 * State and the adapters.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;

import standin.server.State;

/** The home tab's room lists on the main screen: all rooms, popular, by country; a tapped room is entered. */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {

    /**
     * Returns the first fragment of this manager that is an instance of the type, subclasses
     * included, or fails the test with the manager's fragment list in the message. Fragments in
     * child managers are not searched, so callers step down from one manager to the next.
     */
    static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " in " + fm.getFragments());
    }

    /** The row at a list position, made and bound as the list shows it. */
    static View row(RecyclerView list, int position) {
        // The adapter is cast to a raw holder type so that any list's rows can be created and
        // bound through the public createViewHolder and bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The position's own view type is needed because the recommend list's position 0 is a
        // header, not a room row.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        // The returned view is built for the position but is not attached to the list.
        return h.itemView;
    }

    @Test
    public void roomListsShowTheServersRoomsAndOpenOne() {
        HMainActivity main = AppHost.main("Pia");
        HTabMainFragment home = page(main.getSupportFragmentManager(), HTabMainFragment.class);
        HTabAllFragment all = page(home.getChildFragmentManager(), HTabAllFragment.class);
        RecyclerView recommend = all.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<RoomModel, ?> rooms = (BaseQuickAdapter<RoomModel, ?>) recommend.getAdapter();
        // The adapter holds one entry per room in State, so a room lost or listed twice on the way
        // breaks this count.
        assertEquals(State.get().rooms.size(), rooms.getData().size());
        RecyclerView popular = row(recommend, 0).findViewById(R.id.rv_popular);  // the list's header
        // The popular header shows at most three rooms: with two rooms in State it shows two, and
        // with five it shows three.
        assertEquals(Math.min(3, State.get().rooms.size()), popular.getAdapter().getItemCount());

        // by country: a country of the Explore page, confirmed, leaves that country's rooms
        HExploreFragment explore = page(home.getChildFragmentManager(), HExploreFragment.class);
        RecyclerView countries = explore.getView().findViewById(R.id.rv_country);
        row(countries, 1).findViewById(R.id.ll_country).performClick();  // United Kingdom
        // The country choice asks for confirmation in a dialog. tv_ok confirms it, and idle lets
        // the room request and its reply finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        StandIn.idle();
        // The filtered rooms appear in an HRoomListFragment inside the Explore page's child
        // manager.
        HRoomListFragment byCountry = page(explore.getChildFragmentManager(), HRoomListFragment.class);
        RecyclerView shown = byCountry.getView().findViewById(R.id.rv_normal);
        BaseQuickAdapter<RoomModel, ?> gb = (BaseQuickAdapter<RoomModel, ?>) shown.getAdapter();
        assertTrue(gb.getData().size() > 0);
        // Each shown room's country is read from State by its room id, so any room of another
        // country fails the test.
        for (RoomModel r : gb.getData()) assertEquals("GB", State.get().rooms.get(r.getRoom_id()).getString("country"));

        // a tapped room: room info, may-join check, then the room dialog with the user in the room
        RoomModel first = rooms.getData().get(0);
        // The first room row comes after the header rows, hence the offset by
        // getHeaderLayoutCount.
        row(recommend, rooms.getHeaderLayoutCount()).findViewById(com.oaks.halanpro.R.id.rl_all).performClick();
        String me = main.getSafeUser().getWowo_id();
        // Entering a room takes several server round trips, so the test waits up to 15000 ms.
        // getOrDefault covers the time before the room has any member set.
        StandIn.idleUntil(() -> State.get().inRoom.getOrDefault(first.getRoom_id(), Collections.emptySet()).contains(me), 15000);
        assertNotNull(main.chatRoomDialog);
        // The result of idleUntil above is not checked, so a timeout is caught here.
        assertTrue(State.get().inRoom.get(first.getRoom_id()).contains(me));
        android.widget.ImageView bg = main.chatRoomDialog.mView.findViewById(R.id.iv_bg);
        // The picture arrives after the dialog opens, so the test waits up to 10000 ms for a
        // BitmapDrawable in the view.
        assertTrue(StandIn.idleUntil(() -> bg.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 10000)); // the room's background picture
    }

    /** Related -> Recent lists the rooms the user entered, the latest first; a room entered again moves first. */
    @Test
    public void recentListsTheEnteredRoomsLatestFirst() {
        HMainActivity main = AppHost.main("Pia");
        HTabMainFragment home = page(main.getSupportFragmentManager(), HTabMainFragment.class);
        RecyclerView recommend = page(home.getChildFragmentManager(), HTabAllFragment.class).getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<RoomModel, ?> rooms = (BaseQuickAdapter<RoomModel, ?>) recommend.getAdapter();
        // recent stays null if no list has the sub type recently, and the getView call below then
        // throws.
        HRoomListFragment recent = null;
        for (Fragment f : page(home.getChildFragmentManager(), HRelatedFragment.class).getChildFragmentManager().getFragments()) {
            // The Related page holds several HRoomListFragments; the recent one is picked by its
            // category's sub type, not by its position.
            if (f instanceof HRoomListFragment && "recently".equals(((HRoomListFragment) f).mCategoryModel.getSub_type())) recent = (HRoomListFragment) f;
        }
        BaseQuickAdapter<RoomModel, ?> shown = (BaseQuickAdapter<RoomModel, ?>) ((RecyclerView) recent.getView().findViewById(R.id.rv_normal)).getAdapter();
        String me = main.getSafeUser().getWowo_id();
        List<String> order = new ArrayList<>();
        // Rooms 0, 1, then 0 again. The expected order goes [r0], then [r1, r0], then [r0, r1],
        // because a room entered again moves to the front instead of being listed twice.
        for (int i : new int[]{0, 1, 0}) {
            String id = rooms.getData().get(i).getRoom_id();
            row(recommend, rooms.getHeaderLayoutCount() + i).findViewById(com.oaks.halanpro.R.id.rl_all).performClick();
            StandIn.idleUntil(() -> State.get().inRoom.getOrDefault(id, Collections.emptySet()).contains(me), 15000);
            StandIn.idle();
            // Closing the dialog leaves the room. Waiting until State drops the user keeps the
            // next entry from overlapping this one.
            main.chatRoomDialog.mView.findViewById(R.id.iv_close_icon).performClick();
            StandIn.idleUntil(() -> !State.get().inRoom.get(id).contains(me), 10000);
            StandIn.idle();
            // Remove-then-prepend is the move-to-front the recent list is expected to make.
            order.remove(id);
            order.add(0, id);
            // The whole id list is compared, so an extra, missing or duplicated room fails, as
            // well as a wrong order.
            assertEquals(order, shown.getData().stream().map(RoomModel::getRoom_id).collect(Collectors.toList()));
        }
    }

    @Test
    public void aRefusedEntrySaysWhyAfterItsOwnWords() {
        HMainActivity main = AppHost.main("Pia");
        HTabAllFragment all = page(page(main.getSupportFragmentManager(), HTabMainFragment.class).getChildFragmentManager(), HTabAllFragment.class);
        RecyclerView recommend = all.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<RoomModel, ?> rooms = (BaseQuickAdapter<RoomModel, ?>) recommend.getAdapter();
        // Putting the user's id into the room's black array in State makes the server refuse the
        // entry.
        State.get().rooms.get(rooms.getData().get(0).getRoom_id()).put("black", new JSONArray().fluentAdd(main.getSafeUser().getWowo_id()));
        row(recommend, rooms.getHeaderLayoutCount()).findViewById(com.oaks.halanpro.R.id.rl_all).performClick();
        StandIn.idle();
        // The toast gives the app's own prefix first and the server's reason after it.
        assertEquals("Could not join the room: You were removed from this room", ShadowToast.getTextOfLatestToast());
    }
}
