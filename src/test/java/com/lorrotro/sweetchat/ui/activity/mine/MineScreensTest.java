package com.lorrotro.sweetchat.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.PhotoWallTest;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import standin.server.State;

/** The "me" screens opened from the Me tab of a signed-in main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Taps a view of `from` and starts the screen it asks for, as the system would. Its answers wait until it is laid
     * out, as on a device, whose first frame comes before them: a pager's pages then hear them.
     */
    public static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        CountDownLatch laidOut = new CountDownLatch(1);
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            try {
                laidOut.await();
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        com.lorrotro.sweetchat.msg.Accounts.layout(a.getWindow().getDecorView());
        OkGo.getInstance().setOkHttpClient(client);
        laidOut.countDown();
        StandIn.idle();
        return a;
    }

    public static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** A user's page (as a user card opens it): the visit is recorded, their moments show as the page lays out, and follow / unfollow reach the server. */
    @Test
    public void userPageRecordsVisitAndFollows() {
        HMainActivity main = AppHost.main("Visitor");
        String me = main.getSafeUser().getWowo_id();
        String other = State.get().newUser("Host").getString("wowo_id");
        Accounts.post("api/user_post/create", "wowo_id", other, "msg", "Hello all");
        Intent intent = new Intent(main, HUserPageActivity.class).putExtra("wowoid", other);
        HUserPageActivity page = Robolectric.buildActivity(HUserPageActivity.class, intent).setup().get();
        StandIn.idle();
        Accounts.layout(page.getWindow().getDecorView());
        assertTrue(PhotoWallTest.withText(page.getWindow().getDecorView(), "Hello all") != null);
        assertTrue(State.get().table("g_visits").stream().anyMatch(v -> other.equals(v.getString("wowo_id")) && me.equals(v.getString("from"))));
        assertEquals("Host", String.valueOf(((TextView) page.findViewById(R.id.tv_nickname)).getText()));

        page.findViewById(R.id.rl_attent).performClick();
        StandIn.idle();
        assertTrue(State.get().following(me).contains(other));
        page.findViewById(R.id.rl_attent).performClick();
        StandIn.idle();
        assertFalse(State.get().following(me).contains(other));
    }

    /** The report line of a post's menu on a user's page, tapped once the page was made anew (as on rotation): the menu closes. */
    @Test
    public void postMenuTappedAfterThePageIsMadeAnewCloses() {
        HMainActivity main = AppHost.main("Visitor");
        String other = State.get().newUser("Host").getString("wowo_id");
        Accounts.post("api/user_post/create", "wowo_id", other, "msg", "Windy day");
        ActivityController<HUserPageActivity> page = Robolectric.buildActivity(HUserPageActivity.class, new Intent(main, HUserPageActivity.class).putExtra("wowoid", other)).setup();
        StandIn.idle();
        Accounts.layout(page.get().getWindow().getDecorView());
        View row = PhotoWallTest.withText(page.get().getWindow().getDecorView(), "Windy day");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.rl_more).performClick();
        page.recreate();
        StandIn.idle();
        DialogFragment menu = (DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("dynamicBottomDialog");
        menu.getView().findViewById(R.id.txt_title).performClick();
        StandIn.idle();
        assertEquals(null, page.get().getSupportFragmentManager().findFragmentByTag("dynamicBottomDialog"));
    }

    /** Edit nickname: the typed name is saved on the server and in the stored user. */
    @Test
    public void editNickname() {
        HMainActivity main = AppHost.main("Tester");
        Intent intent = new Intent(main, HSetNicknameAndSignActivity.class);
        intent.putExtra("page_type", RuntimeEnvironment.getApplication().getString(R.string.user_edit_nickname_go));
        intent.putExtra("default_data", "Tester");
        HSetNicknameAndSignActivity a = Robolectric.buildActivity(HSetNicknameAndSignActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_info)).setText("Sunny");
        a.findViewById(R.id.rl_save).performClick();
        StandIn.idleUntil(a::isFinishing, 10000);

        assertEquals("Sunny", State.get().user(main.getSafeUser().getWowo_id()).getString("nickname"));
        assertEquals("Sunny", a.getSafeUser().getNickname());
    }

    /** Follow, fan and visitor lists from the Me tab list who I follow, who follows me and who visited me. */
    @Test
    public void followFanAndVisitorLists() throws Exception {
        HMainActivity main = AppHost.main("Fan");
        String me = main.getSafeUser().getWowo_id();
        String star = State.get().newUser("Star").getString("wowo_id");
        String fan = State.get().newUser("Follower").getString("wowo_id");
        State.get().following(me).add(star);
        State.get().following(fan).add(me);
        State.get().table("g_visits").add(new JSONObject().fluentPut("wowo_id", me).fluentPut("from", fan).fluentPut("time", "2024-01-01 10:00:00"));
        int[] tabs = {R.id.rl_attent, R.id.rl_fan, R.id.rl_visit};
        Class<?>[] screens = {HFollowListActivity.class, HFollowerListActivity.class, HVistListActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            Thread.sleep(600); // the Me tab takes one tap in 500 ms
            Activity a = open(main, tabs[i], screens[i].asSubclass(Activity.class));
            StandIn.idleUntil(() -> rows(a, R.id.rv_list) > 0, 10000);
            assertEquals(screens[i].getSimpleName(), 1, rows(a, R.id.rv_list));
        }
    }

    /** My follows / fans tabs: a pull to refresh that the server answers with an error stops its spinner. */
    @Test
    public void attentFanRefreshAnsweredWithAnErrorStopsTheSpinner() {
        HMainActivity main = AppHost.main("Fan");
        HAttentFanActivity a = Robolectric.buildActivity(HAttentFanActivity.class, new Intent(main, HAttentFanActivity.class)).setup().get();
        StandIn.idle();
        SmartRefreshLayout srl = a.findViewById(R.id.srl_refresh_layout);
        State.get().users.remove(main.getSafeUser().getUser_id()); // the server no longer knows the user: "user not found"
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 1000}}) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0)); // a pull down
        }
        assertEquals(View.VISIBLE, srl.getChildAt(0).getVisibility()); // the header spins
        StandIn.idle();
        assertEquals(View.GONE, srl.getChildAt(0).getVisibility());
    }

    /** Gift wall from the Me tab: gifts the user received are listed by gift with their count. */
    @Test
    public void giftWall() {
        HMainActivity main = AppHost.main("Gifted");
        for (int i = 0; i < 2; i++) {
            JSONObject log = new JSONObject();
            log.put("to_wowoid", main.getSafeUser().getWowo_id());
            log.put("m_wowoid", "1");
            log.put("gift_name", "Rose");
            log.put("gift_icon", State.BASE + "files/rose.png");
            log.put("gift_num", 3);
            log.put("price", 10);
            log.put("gift_time", "2024-01-01 10:00"); // as the server logs a gift: the ranks read every entry's day
            State.get().table("gift_log").add(log);
        }
        HGiftRecordActivity a = open(main, R.id.rl_gift, HGiftRecordActivity.class);
        StandIn.idleUntil(() -> rows(a, R.id.rv_list) > 0, 10000);

        RecyclerView rv = a.findViewById(R.id.rv_list);
        assertEquals(1, rows(a, R.id.rv_list));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        TextView num = rv.getChildAt(0).findViewById(R.id.tv_gift_num);
        assertTrue(String.valueOf(num.getText()), String.valueOf(num.getText()).contains("6"));

        // two roses from another user's bag: the Me tab's gift count shows them
        Accounts.post("api/user/sentGift3", "user_id", State.get().newUser("Giver").getString("user_id"), "status", "2",
                "gift_id", "1", "quantity", "2", "to_wowo_ids", main.getSafeUser().getWowo_id());
        com.lorrotro.sweetchat.utils.EventUtil.post(new com.lorrotro.sweetchat.event.RefreshHomeMineUserEvent());
        StandIn.idle();
        assertEquals("2", String.valueOf(((TextView) main.findViewById(R.id.tv_gift_num)).getText()));
    }
}
