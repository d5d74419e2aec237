package com.lorrotro.sweetchat.partf;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.fragment.tab_wowo.HRoomListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** A category page of the room list shows the rooms the server has for it. */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {

    /** Holds one page, as the home tab's pager does. */
    public static class Host extends BaseActivity {
        public void initParam() {}
        public void initView() {
            FrameLayout f = new FrameLayout(this);
            f.setId(R.id.rl_all);
            setContentView(f);
        }
        public void initAdapter() {}
        public void initListener() {}
        public void initNetCallback() {}
        public void initValue() {}
    }

    @Test
    public void categoryPageListsItsRooms() {
        StandIn.start();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        UserModel me = com.alibaba.fastjson.JSON.parseObject(State.get().usersList().get(0).toJSONString(), UserModel.class);
        host.setUser(me);
        CategoryModel all = new CategoryModel();
        all.setType("all");
        all.setSub_type("all");
        all.setCate_id("1");
        HRoomListFragment page = HRoomListFragment.getInstance(all, 0);
        host.getSupportFragmentManager().beginTransaction().add(R.id.rl_all, page).commitNow();
        page.setUserVisibleHint(true);
        StandIn.idle();
        RecyclerView list = page.getView().findViewById(R.id.rv_normal);
        assertEquals(State.get().rooms.size(), list.getAdapter().getItemCount());
    }
}
