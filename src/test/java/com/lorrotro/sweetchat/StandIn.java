package com.lorrotro.sweetchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.agora.rtc.RtcEngine;
import standin.server.Server;

/**
 * Test side of the stand-ins (stubs/standin/server): starts the server once per JVM and idles the main
 * looper while the app's requests run (OkGo answers on the main looper).
 * Use: StandIn.start() in @Before, then StandIn.idle() after an action, or StandIn.idleUntil(cond, ms).
 * Idling also runs the services the app started (push messages, the background notification).
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Starts the HTTPS server and the MQTT broker on loopback, unless this JVM already runs them; then lets the
     * server finish the requests an earlier test left, before this test begins.
     */
    public static void start() {
        try {
            if (System.getProperty("standin.running") != null) idle();
            long until = System.currentTimeMillis() + 120_000;
            boolean told = false;
            while (!Server.start()) {
                // the ports are held: by this JVM (another Robolectric sandbox) or by another run
                if (System.getProperty("standin.running") != null || System.currentTimeMillis() > until) return;
                if (!told) System.out.println("[standin] 127.0.0.1:443 is held by another run; waiting for it");
                told = true;
                Thread.sleep(500);
            }
            System.setProperty("standin.running", "1");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stops the server and the broker if this test's Robolectric sandbox started them. A test run in a sandbox of its own (other
     * graphics mode) sees its own copy of State; had it started the server first, every later test's State would not be the one served.
     */
    public static void stopIfStartedHere() {
        Object https = ReflectionHelpers.getStaticField(Server.class, "https");
        if (https == null) return;
        ReflectionHelpers.callInstanceMethod(https, "stop", ReflectionHelpers.ClassParameter.from(int.class, 0));
        ReflectionHelpers.setStaticField(Server.class, "https", null);
        ReflectionHelpers.<io.moquette.broker.Server>getStaticField(standin.server.Mqtt.class, "broker").stopServer();
        ReflectionHelpers.setStaticField(standin.server.Mqtt.class, "broker", null);
        System.clearProperty("standin.running");
    }

    /**
     * Before each test's application is set up: drops the answers still on their way to an earlier test's screens, whose
     * callbacks would run against this test's new application, and ends what an earlier test left running in its room.
     * Its voice engine's volume reports, and its room timers' answers, would otherwise reach that gone room through the
     * main looper while Robolectric sets up the next test, and relay the room window out, whose keyboard listener needs
     * an application.
     * The voice engine is ended and the room's window taken down, shown or minimised: its root dies as a removed
     * window's does (the dialog's own dismiss needs the display, which the earlier test's end has already reset).
     * Registered in META-INF/services.
     */
    public static final class EndEarlierRoom implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            OkGo okGo = ReflectionHelpers.getStaticField(OkGo.class, "instance"); // none before the first request
            if (okGo != null) okGo.getOkHttpClient().dispatcher().cancelAll(); // a cancelled call's answer is not delivered
            RtcEngine.destroy();
            HChatRoomDialog room = AppHost.lastMain == null ? null : AppHost.lastMain.chatRoomDialog;
            AppHost.lastMain = null;
            Object root = room == null || room.getWindow() == null ? null : ReflectionHelpers.callInstanceMethod(room.getWindow().getDecorView(), "getViewRootImpl");
            try {
                if (root != null) {
                    ReflectionHelpers.setField(root, "mTraversalScheduled", false); // its barrier went with the earlier test's looper
                    ReflectionHelpers.callInstanceMethod(root, "die", ReflectionHelpers.ClassParameter.from(boolean.class, true));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the main looper, advancing its clock with real time, until the server has been quiet a while and the app's
     * HTTP client has no call running, at two checks in a row: the answers the client handed the looper by the first
     * have run by the second (max 5 s).
     */
    public static void idle() {
        boolean[] quietBefore = {false};
        idleUntil(() -> {
            boolean quietAlready = quietBefore[0];
            quietBefore[0] = Server.inFlight.get() == 0 && System.nanoTime() - Server.lastRequestNanos > 300_000_000L
                    && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            return quietAlready && quietBefore[0];
        }, 5000);
    }

    private static Application servicesOf;
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;

    /**
     * Runs each service the app started, as Android would (Robolectric only records them): a service is
     * created once, then each start calls its onStartCommand with the start's intent.
     */
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servicesOf) {
            services.clear();
            servicesOf = app;
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                Intent intent = i;
                services.computeIfAbsent(c, k -> Robolectric.buildService(c, intent).create()).withIntent(i).startCommand(0, ++startId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Runs the main looper (clock moving with real time) until cond holds after at least 200 ms, or maxMs passed. */
    public static boolean idleUntil(BooleanSupplier cond, long maxMs) {
        long start = System.currentTimeMillis();
        while (true) {
            // the tasks due in the next 50 ms one at a time, the clock 1 ms on every 10 tasks as on a device: a task that
            // posts itself again at once (a pull-to-refresh's scroll) would keep the clock still and run for ever
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            long end = SystemClock.uptimeMillis() + 50;
            for (int n = 1; main.getNextScheduledTaskTime().toMillis() != 0 && main.getNextScheduledTaskTime().toMillis() <= end; n++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis(), n % 10 == 0 ? 1 : 0)));
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(end - SystemClock.uptimeMillis(), 0)));
            runStartedServices();
            long t = System.currentTimeMillis() - start;
            if (t >= 200 && cond.getAsBoolean()) return true;
            if (t >= maxMs) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }
}
