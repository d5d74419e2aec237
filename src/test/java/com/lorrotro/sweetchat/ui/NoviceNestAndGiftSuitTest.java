/*
 * Runs screen tests against the server model in State, reached both by the activities' own
 * requests and by direct OkHttp posts. The screens are the novice page, the couple-space message
 * board and anniversary list, and a gift-suit detail list. The helpers create users, log one in by
 * writing it under USER_KEY, and post encrypted form data. setUp starts StandIn before each test.
 * Every user made is recorded in made, so tearDown can delete it together with its egg draws,
 * relations and spaces.
 */
package com.lorrotro.sweetchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.model.NestDayListModel;
import com.lorrotro.sweetchat.ui.activity.GiftGroupDetailActivity;
import com.lorrotro.sweetchat.ui.activity.HNestDayActivity;
import com.lorrotro.sweetchat.ui.activity.HNestDayEditActivity;
import com.lorrotro.sweetchat.ui.activity.HNestLeaveEditActivity;
import com.lorrotro.sweetchat.ui.activity.HNoviceActivity;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Req;
import standin.server.State;

/** Screens against the stand-in server: novice page, nest message board and anniversaries, gift suits. */
@RunWith(RobolectricTestRunner.class)
public class NoviceNestAndGiftSuitTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /**
     * The list is static so that the static helpers user and login can record each user they
     * create; tearDown empties it after every test.
     */
    private static final java.util.List<JSONObject> made = new java.util.ArrayList<>();

    /** The users made here, their relations and draws do not stay for the other tests. */
    @After
    public void tearDown() {
        // Egg rows are matched by user_id, while relations and spaces are matched by wowo_id on
        // either side. A pair made between two tracked users is therefore removed whichever user
        // is visited first, and a later pass just finds nothing.
        for (JSONObject u : made) {
            String id = u.getString("user_id");
            String wowo = u.getString("wowo_id");
            State.get().users.remove(id);
            State.get().table("egg_log").removeIf(e -> id.equals(e.getString("user_id")));
            State.get().table("g_relations").removeIf(r -> wowo.equals(r.getString("a")) || wowo.equals(r.getString("b")));
            State.get().table("h_spaces").removeIf(r -> wowo.equals(r.getString("left_wowo_id")) || wowo.equals(r.getString("right_wowo_id")));
        }
        made.clear();
    }

    static JSONObject user(String nickname) {
        JSONObject u = State.get().newUser(nickname);
        made.add(u);
        return u;
    }

    /**
     * is_imperfect is set before toJSONString, so the login saved under USER_KEY carries the flag.
     */
    static JSONObject login(String nickname) {
        JSONObject u = user(nickname);
        u.put("is_imperfect", 1);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), BaseActivity.USER_KEY, u.toJSONString());
        return u;
    }

    /**
     * Sends params as one form field named data, encoded by Req.encrypt, and parses the reply body
     * as a JSON object. params is a query-style string of key=value pairs joined by &, and execute
     * blocks until the answer arrives.
     */
    static JSONObject post(String path, String params) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url("https://api.app.example/" + path)
                .post(new FormBody.Builder().add("data", Req.encrypt(params)).build()).build()).execute().body().string();
        return JSON.parseObject(answer);
    }

    @Test
    public void novicePageClosesOnTap() {
        HNoviceActivity activity = Robolectric.buildActivity(HNoviceActivity.class).setup().get();
        activity.findViewById(R.id.rl_all).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nestMessageIsPostedForTheCpOnly() throws Exception {
        JSONObject me = login("Ann");
        JSONObject cp = user("Ben");
        String pair = "left_wowo_id=" + me.getString("wowo_id") + "&right_wowo_id=" + cp.getString("wowo_id") + "&left_tag=Husband&right_tag=Wife";
        // canRelation must answer ok before withRelation links the two users with the given tags.
        // The home call then returns the space's ukey, which the message screen needs.
        assertEquals("ok", post("api/user/canRelation", pair).getString("status"));
        assertEquals("ok", post("api/user/withRelation", pair).getString("status"));
        String ukey = post("api/cp_space/home", "wowo_id=" + me.getString("wowo_id") + "&login_user=" + me.getString("wowo_id"))
                .getJSONObject("data").getString("ukey");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HNestLeaveEditActivity.class);
        intent.putExtra("ukey", ukey);
        intent.putExtra("isMe", true);
        HNestLeaveEditActivity activity = Robolectric.buildActivity(HNestLeaveEditActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_info)).setText("Happy anniversary");
        // tv_only is tapped before saving. The later checks expect the partner to see the message
        // and an unrelated user to see none.
        activity.findViewById(R.id.tv_only).performClick();
        activity.findViewById(R.id.rl_save).performClick();
        // Saving goes through a request, so the test waits up to 10000 ms for the screen to
        // finish. The wait's result is ignored here, and the assertion below checks it.
        StandIn.idleUntil(activity::isFinishing, 10000);

        assertTrue(activity.isFinishing());
        JSONArray mine = post("wa/api/cp_space/comments/index", "user_id=" + cp.getString("user_id") + "&ukey=" + ukey)
                .getJSONObject("data").getJSONArray("list");
        assertEquals("Happy anniversary", mine.getJSONObject(0).getString("content"));
        JSONObject stranger = user("Cid");
        // A third user outside the pair must get count 0 for the same ukey.
        assertEquals(0, post("wa/api/cp_space/comments/index", "user_id=" + stranger.getString("user_id") + "&ukey=" + ukey)
                .getJSONObject("data").getIntValue("count"));
    }

    @Test
    public void nestAnniversaryIsListedAndSaved() throws Exception {
        JSONObject me = login("Gus");
        JSONObject cp = user("Hal");
        String pair = "left_wowo_id=" + me.getString("wowo_id") + "&right_wowo_id=" + cp.getString("wowo_id") + "&left_tag=Husband&right_tag=Wife";
        // Here withRelation is posted without canRelation and its answer is not checked; the test
        // needs only the ukey from home.
        post("api/user/withRelation", pair);
        String ukey = post("api/cp_space/home", "wowo_id=" + me.getString("wowo_id")).getJSONObject("data").getString("ukey");

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), HNestDayEditActivity.class);
        // The editor gets edit_type, ukey, title and date as extras, and save is tapped without
        // any typing, so the entry is built from these extras alone.
        edit.putExtra("edit_type", 1);
        edit.putExtra("ukey", ukey);
        edit.putExtra("title", "First date");
        edit.putExtra("date", "2026-02-14");
        HNestDayEditActivity editor = Robolectric.buildActivity(HNestDayEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.rl_save).performClick();
        StandIn.idleUntil(editor::isFinishing, 10000);
        assertTrue(editor.isFinishing());

        Intent list = new Intent(RuntimeEnvironment.getApplication(), HNestDayActivity.class);
        list.putExtra("ukey", ukey);
        HNestDayActivity days = Robolectric.buildActivity(HNestDayActivity.class, list).setup().get();
        RecyclerView rv = days.findViewById(R.id.rv_list);
        // The list must reach at least two rows, and the saved anniversary is expected at index 1.
        // The child count check then confirms that both rows were laid out as views, not just held
        // in the adapter.
        StandIn.idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() >= 2, 10000);
        assertEquals("First date", ((NestDayListModel) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(1)).getTitle());
        assertEquals(2, rv.getChildCount()); // both rows shown
    }

    @Test
    public void giftSuitShowsWhatTheUserReceived() {
        JSONObject me = login("Dee");
        JSONObject got = new JSONObject();
        // The gifts_received map keys a gift id to a count, here gift 2 received 3 times. It is
        // added after login saved the preferences copy, so that copy does not carry it.
        got.put("2", 3);
        me.put("gifts_received", got);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftGroupDetailActivity.class);
        intent.putExtra("woId", me.getString("wowo_id"));
        intent.putExtra("groupId", "1");
        intent.putExtra("groupName", "Sweet set");
        GiftGroupDetailActivity activity = Robolectric.buildActivity(GiftGroupDetailActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // Group 1 is expected to list three items. The RecyclerView is then measured and laid out
        // by hand so its child views exist, and the second child's tv_num must read 3, matching
        // the count stored under key 2.
        StandIn.idleUntil(() -> rv.getAdapter().getItemCount() == 3, 10000);

        assertEquals(3, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        TextView secondCount = rv.getChildAt(1).findViewById(R.id.tv_num);
        assertEquals("3", secondCount.getText().toString());
    }
}
