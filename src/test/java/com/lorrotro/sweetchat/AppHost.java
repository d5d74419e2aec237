package com.lorrotro.sweetchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.ShowNewChatRoomDialogEvent;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import standin.server.State;

/**
 * Test side of the app's own path: a user signed in as the login screens leave one (USER_KEY), the main
 * screen started as they start it, and a room entered as the room lists enter it (ShowNewChatRoomDialogEvent).
 */
public final class AppHost {

    private AppHost() {
    }

    /** The main screen of the running test, whose room StandIn.EndEarlierRoom closes before the next test. */
    static HMainActivity lastMain;

    /** A new user on the stand-in server, signed in on this device, and the main screen showing. */
    public static HMainActivity main(String nickname) {
        StandIn.start();
        freshEventBus();
        watchSubscriptions();
        JSONObject user = State.get().newUser(nickname);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), BaseActivity.USER_KEY, user.toJSONString());
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        lastMain = main;
        StandIn.idle();
        return main;
    }

    /** The topics the stand-in broker has seen subscribed to since main() first ran in this JVM's sandbox. */
    private static java.util.Set<String> subscribed;

    private static void watchSubscriptions() {
        if (subscribed != null) return;
        subscribed = java.util.concurrent.ConcurrentHashMap.newKeySet();
        io.moquette.broker.Server broker = ReflectionHelpers.getStaticField(standin.server.Mqtt.class, "broker");
        broker.addInterceptHandler(new io.moquette.interception.AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public Class<?>[] getInterceptedMessageTypes() {
                return new Class<?>[]{io.moquette.interception.messages.InterceptSubscribeMessage.class};
            }

            @Override
            public void onSubscribe(io.moquette.interception.messages.InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
    }

    /**
     * Waits until the main screen's push stand-in listens on its user's topic: it subscribes on its client's threads
     * after the screen binds the alias, late on a busy machine, and a push sent before that is lost.
     */
    public static void pushBound(HMainActivity main) {
        String topic = "push/" + main.getSafeUser().getWowo_id();
        assertTrue(topic + " not subscribed", StandIn.idleUntil(() -> subscribed.contains(topic), 20000));
    }

    /** The screens of an earlier test in this JVM stay subscribed to EventBus's default instance; a new one leaves them behind. */
    private static void freshEventBus() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A room owned by a new user on the stand-in server; its id. */
    public static String room(String name) {
        JSONObject owner = State.get().newUser(name + " owner");
        String roomId = owner.getString("wowo_id");
        State.get().rooms.put(roomId, new JSONObject(true).fluentPut("room_id", roomId).fluentPut("room_name", name)
                .fluentPut("masterid", roomId).fluentPut("admin_id_new", "").fluentPut("room_type", 0));
        return roomId;
    }

    /** Enters the room as a room list does and waits until the server has the user in it. */
    public static HChatRoomDialog enter(HMainActivity main, String roomId) {
        main.ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(State.get().rooms.get(roomId).toJSONString()));
        String wowo = main.getSafeUser().getWowo_id();
        StandIn.idleUntil(() -> State.get().inRoom.getOrDefault(roomId, Collections.emptySet()).contains(wowo), 15000);
        return main.chatRoomDialog;
    }

    /** Starts the screen that `from` asked for, which must be of the expected class, as the system would. */
    public static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, i).setup().get();
        StandIn.idle();
        return a;
    }
}
