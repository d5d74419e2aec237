package com.lorrotro.sweetchat.msg;

import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Req;

import standin.server.State;

/** Test helpers for messages and moments: users on the stand-in server, signing in as one of them, a host for fragments. */
public final class Accounts {

    private Accounts() {
    }

    /** A new user on the stand-in server. */
    public static JSONObject newUser(String name) {
        StandIn.start();
        return State.get().newUser(name);
    }

    /** Posts to the stand-in server as the app does (encrypted form field "data"); answers the data part. */
    public static Object post(String path, String... keyValues) {
        try {
            StringBuilder plain = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                plain.append(keyValues[i]).append('=').append(keyValues[i + 1]).append('&');
            }
            plain.append("appKey=YOUR_APP_KEY");
            String answer = new OkHttpClient().newCall(new Request.Builder().url(State.BASE + path)
                    .post(new FormBody.Builder().add("data", Req.encrypt(plain.toString())).build()).build()).execute().body().string();
            return JSON.parseObject(answer).get("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Alice asks, Bob accepts: they are friends on the server and in IM. */
    public static void makeFriends(JSONObject a, JSONObject b) {
        post("api/user/setUserelation", "wowo_id", a.getString("wowo_id"), "to_wowo_id", b.getString("wowo_id"), "status", "1", "msg", "hi");
        post("api/user/setUserelation", "wowo_id", b.getString("wowo_id"), "to_wowo_id", a.getString("wowo_id"), "status", "2");
    }

    /** Lays a list out at phone size so its rows exist as views. */
    public static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Signs the app in as the user: stored user and IM login, as the login screen does. */
    public static void signIn(JSONObject user) {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(AuthService.class).logout();
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.setUser(JSON.parseObject(user.toJSONString(), UserModel.class));
        YxLoginManager.getInstance().login(host, user.getString("yunxin_accid"), user.getString("yunxin_token"));
        StandIn.idleUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000);
        host.finish();
    }

    /** The screen the given one started last, created and showing (as Android would start it). */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        OPENED.add(c);
        StandIn.idle();
        return c.get();
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Closes the screens next() opened (they leave the app's event bus), as leaving them would. */
    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        OPENED.clear();
    }

    /** Shows a fragment in a plain screen of the app. */
    public static Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandIn.idle();
        return host;
    }

    public static class Host extends BaseActivity {
        @Override public void initParam() { }
        @Override public void initView() { setContentView(new FrameLayout(this)); }
        @Override public void initAdapter() { }
        @Override public void initListener() { }
        @Override public void initNetCallback() { }
        @Override public void initValue() { }
    }
}
