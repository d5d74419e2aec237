package com.lorrotro.sweetchat.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayRecordActivity;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** The "me" screens against the stand-in server, signed in as a fresh user. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    private JSONObject me;

    @Before
    public void setUp() {
        StandIn.start();
        me = State.get().newUser("Tester");
        me.put("is_imperfect", 1);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), BaseActivity.USER_KEY, me.toJSONString());
    }

    private static int rows(BaseActivity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Edit nickname: the typed name is saved on the server and in the stored user. */
    @Test
    public void editNickname() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HSetNicknameAndSignActivity.class);
        intent.putExtra("page_type", RuntimeEnvironment.getApplication().getString(R.string.user_edit_nickname_go));
        intent.putExtra("default_data", "Tester");
        HSetNicknameAndSignActivity a = Robolectric.buildActivity(HSetNicknameAndSignActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_info)).setText("Sunny");
        a.findViewById(R.id.rl_save).performClick();
        StandIn.idleUntil(a::isFinishing, 10000);

        assertEquals("Sunny", me.getString("nickname"));
        assertEquals("Sunny", a.getSafeUser().getNickname());
    }

    /** Gift wall: gifts the user received are listed by gift with their count. */
    @Test
    public void giftWall() {
        for (int i = 0; i < 2; i++) {
            JSONObject log = new JSONObject();
            log.put("to_wowoid", me.getString("wowo_id"));
            log.put("m_wowoid", "1");
            log.put("gift_name", "Rose");
            log.put("gift_icon", State.BASE + "files/rose.png");
            log.put("gift_num", 3);
            log.put("price", 10);
            State.get().table("gift_log").add(log);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HGiftRecordActivity.class);
        intent.putExtra("wowo_id", me.getString("wowo_id"));
        HGiftRecordActivity a = Robolectric.buildActivity(HGiftRecordActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> rows(a, R.id.rv_list) > 0, 10000);

        RecyclerView rv = a.findViewById(R.id.rv_list);
        assertEquals(1, rows(a, R.id.rv_list));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        TextView num = rv.getChildAt(0).findViewById(R.id.tv_gift_num);
        assertTrue(String.valueOf(num.getText()), String.valueOf(num.getText()).contains("6"));
    }

    /** Wallet: the coin records list what the balance log holds for this user. */
    @Test
    public void coinRecords() {
        JSONObject log = new JSONObject();
        log.put("wowo_id", me.getString("wowo_id"));
        log.put("source_type", 2);
        log.put("title", "Daily check-in");
        log.put("num", 5);
        log.put("add_time", "2024-01-01 10:00:00");
        State.get().table("g_balance_log").add(log);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPayRecordActivity.class);
        intent.putExtra("source_type", 2);
        HPayRecordActivity a = Robolectric.buildActivity(HPayRecordActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> rows(a, R.id.rv_list) > 0, 10000);

        assertEquals(JSON.toJSONString(State.get().table("g_balance_log")), 1, rows(a, R.id.rv_list));
    }
}
