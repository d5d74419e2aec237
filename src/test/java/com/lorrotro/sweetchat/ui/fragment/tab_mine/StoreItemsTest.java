/*
 * Tests buying in the store and provides fragment helpers used by other tests. find searches
 * fragments depth-first, and tapFirst waits for a list, lays it out and taps its first row. The
 * test first buys with no diamonds and checks no g_items row exists for the user. It then funds
 * 1000, buys the first car and checks that its price was taken. Finally it opens my items, taps
 * the car and checks it is equipped through car_ids.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HStoreMyActivity;
import com.lorrotro.sweetchat.ui.activity.StoreActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** The store and "my items" from the Me tab: buying checks the balance, takes it, and the item can be equipped. */
@RunWith(RobolectricTestRunner.class)
public class StoreItemsTest {

    public static <F extends Fragment> F find(FragmentManager fm, Class<F> c) {
        // Each fragment is checked, then its child fragments. A match without a view is skipped,
        // but its children are still searched, and null is returned when nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f) && f.getView() != null) return c.cast(f);
            F in = find(f.getChildFragmentManager(), c);
            if (in != null) return in;
        }
        return null;
    }

    /** Taps the first row of the fragment's list (its ll_all, as the adapters bind it). */
    static BaseQuickAdapter<?, ?> tapFirst(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        StandIn.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10000);
        // A RecyclerView creates no children until it is measured and laid out, so without this
        // getChildAt(0) would find no row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).findViewById(R.id.ll_all).performClick();
        StandIn.idle();
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    static HShopDriverFragment carShop(HMainActivity main) {
        FragmentActivity store = MineScreensTest.open(main, R.id.tv_store, StoreActivity.class);
        return find(store.getSupportFragmentManager(), HShopDriverFragment.class);
    }

    @Test
    public void buyWithBalanceCheckThenEquip() throws Exception {
        HMainActivity main = AppHost.main("Shopper");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        String wowo = me.getString("wowo_id");

        HShopDriverFragment shop = carShop(main);
        tapFirst(shop);
        shop.getView().findViewById(R.id.tv_buy).performClick();
        StandIn.idle();
        // With no diamonds the purchase must be refused, which is checked as no g_items row for
        // this wowo_id.
        assertTrue(State.get().table("g_items").stream().noneMatch(i -> wowo.equals(i.getString("wowo_id"))));

        me.put("diamond_num", 1000);
        // The app's cached user is replaced with a copy of the server user, so both hold 1000
        // before the store reopens.
        main.setUser(JSON.parseObject(me.toJSONString(), UserModel.class));
        Thread.sleep(600); // the Me tab takes one tap in 500 ms
        shop = carShop(main);
        // The first item is round-tripped through JSON so that its num and id can be read without
        // using its model class.
        JSONObject car = JSON.parseObject(JSON.toJSONString(tapFirst(shop).getData().get(0)));
        shop.getView().findViewById(R.id.tv_buy).performClick();
        StandIn.idle();
        // num is what the purchase charges; for example, a car with num 300 would leave 700.
        assertEquals(1000 - car.getIntValue("num"), me.getIntValue("diamond_num"));

        Thread.sleep(600);
        FragmentActivity mine = MineScreensTest.open(main, R.id.tv_backpack, HStoreMyActivity.class);
        HShopMyDriverFragment myCars = find(mine.getSupportFragmentManager(), HShopMyDriverFragment.class);
        assertEquals(1, tapFirst(myCars).getData().size());
        StandIn.idle();
        // Tapping the owned car equips it. car_ids then starts with that car's id followed by
        // "###", and the message shows the actual value if the check fails.
        assertTrue(me.getString("car_ids"), me.getString("car_ids").startsWith(car.getString("id") + "###"));
    }
}
