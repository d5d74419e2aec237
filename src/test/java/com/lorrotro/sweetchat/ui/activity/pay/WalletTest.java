package com.lorrotro.sweetchat.ui.activity.pay;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.ui.activity.mine.HMineIntegralActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HMineIntegralDetailActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** The wallet from the Me tab: recharge through Play Billing (unpaid unless a purchase is set), diamonds to coins, points to diamonds, records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Recharge: a pack shows its HK$ price; an unpaid flow credits nothing; a bought product credits its diamonds once. */
    @Test
    public void rechargeCreditsOnlyABoughtProduct() throws Exception {
        HMainActivity main = AppHost.main("Payer");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        HPayCoinActivity a = MineScreensTest.open(main, R.id.rl_diamond, HPayCoinActivity.class);
        StandIn.idleUntil(() -> MineScreensTest.rows(a, R.id.rv_pay) > 0, 10000);
        RecyclerView rv = a.findViewById(R.id.rv_pay);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("HK$8", String.valueOf(((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.tv_rmb)).getText())); // no store price: the server's HKD price
        rv.getChildAt(0).findViewById(R.id.ll_all).performClick();

        a.findViewById(R.id.btn_pay).performClick();
        StandIn.idle();
        assertEquals(0, me.getIntValue("diamond_num"));

        BillingClient.addPurchaseForTest("diamond_60");
        Thread.sleep(1100); // the pay button takes one tap a second
        a.findViewById(R.id.btn_pay).performClick();
        StandIn.idleUntil(() -> me.getIntValue("diamond_num") > 0, 10000);
        StandIn.idle(); // the server credits the diamonds first, then the first-pay gift
        assertEquals(60, me.getIntValue("diamond_num"));
        assertEquals(1, me.getJSONObject("gift_bag").getIntValue("3")); // the first-pay offer's Crown, given with the first recharge
    }

    /** Gold exchange: choosing a preset tile marks it in place; typed coins are bought with diamonds (ten coins a diamond); too few diamonds buy nothing and the refusal offers its actions as buttons. */
    @Test
    public void goldExchange() {
        HMainActivity main = AppHost.main("Saver");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        me.put("diamond_num", 15);
        HGoldActivity a = MineScreensTest.open(main, R.id.rl_gold, HGoldActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_pay);
        Accounts.layout(rv);
        int top = rv.getChildAt(3).getTop();
        rv.getChildAt(3).findViewById(R.id.ll_all).performClick();
        Accounts.layout(rv);
        assertEquals(top, rv.getChildAt(3).getTop()); // choosing a tile marks it without moving the tiles
        ((EditText) a.findViewById(R.id.et_gold)).setText("100");
        a.findViewById(R.id.btn_pay).performClick();
        StandIn.idle();
        assertEquals(5, me.getIntValue("diamond_num"));
        assertEquals(100, me.getIntValue("coin_num"));

        ((EditText) a.findViewById(R.id.et_gold)).setText("100");
        a.findViewById(R.id.btn_pay).performClick();
        StandIn.idle();
        assertEquals(5, me.getIntValue("diamond_num"));
        assertEquals(100, me.getIntValue("coin_num"));
        for (int id : new int[]{R.id.tv_ok, R.id.tv_cancel}) // the refusal's actions are buttons, as in the app's other dialogs
            assertEquals(a.getColor(R.color.dlg_button), ((ColorDrawable) ShadowDialog.getLatestDialog().findViewById(id).getBackground()).getColor());
    }

    /** Points exchange: the chosen offer turns points into diamonds (its dialog names them), too few points offer a retry, and the diamond records list it. */
    @Test
    public void pointsToDiamondsAndRecords() throws Exception {
        HMainActivity main = AppHost.main("Earner");
        JSONObject me = State.get().user(main.getSafeUser().getWowo_id());
        me.put("points_num", 150);
        main.setUser(JSON.parseObject(me.toJSONString(), UserModel.class));
        HMineIntegralActivity a = MineScreensTest.open(main, R.id.rl_integral, HMineIntegralActivity.class);
        StandIn.idleUntil(() -> MineScreensTest.rows(a, R.id.rv_list) > 0, 10000);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).findViewById(R.id.ll_all).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        StandIn.idle();
        assertEquals(50, me.getIntValue("points_num"));
        assertEquals(10, me.getIntValue("diamond_num"));
        assertEquals("Exchanged 10 Diamonds", String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice)).getText()));
        a.findViewById(R.id.btn_pay).performClick(); // 50 points left: refused, with a retry
        assertEquals("Try again", String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_oktext)).getText()));
        HMineIntegralDetailActivity log = MineScreensTest.open(a, R.id.tv_pay_record, HMineIntegralDetailActivity.class);
        StandIn.idleUntil(() -> MineScreensTest.rows(log, R.id.rv_list) > 0, 10000);
        RecyclerView rows = log.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("-100", String.valueOf(((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_num)).getText())); // the points spent

        Thread.sleep(600); // the Me tab takes one tap in 500 ms
        HPayCoinActivity pay = MineScreensTest.open(main, R.id.rl_diamond, HPayCoinActivity.class);
        HPayRecordActivity records = MineScreensTest.open(pay, R.id.tv_pay_record, HPayRecordActivity.class);
        StandIn.idleUntil(() -> MineScreensTest.rows(records, R.id.rv_list) > 0, 10000);
        assertEquals(1, MineScreensTest.rows(records, R.id.rv_list));
    }
}
