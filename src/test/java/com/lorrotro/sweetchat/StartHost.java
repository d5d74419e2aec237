package com.lorrotro.sweetchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The start (not a test): boots the manifest's Application and launcher activity under Robolectric against
 * the stand-ins on loopback, prints the screen and takes commands from standard input:
 * tap <id>[#n], type <id>[#n] <text>, hold <id> <ms>, drag <id> <onto id>, fling <id> left|right|up|down, js <interface> <method> [argument], back, screen, wait <ms>, quit. The n-th view of an id that shows
 * several times is <id>#n, the n-th view inside <id> (a row of pictures without ids) is <id>/n; a view without an id is named by its exact text (tap OK).
 * Run: mvn -q -B test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

    /** The end of the typed input. */
    private static final String EOF = "\u0004";

    public static void main(String[] args) {
        // main reads the typed lines outside the sandbox (whose StartHost is another class) and hands them
        // over in a queue kept in the system properties
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        System.getProperties().put("starthost.lines", lines);
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        Result r = JUnitCore.runClasses(StartHost.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Intent> launchedWith = new HashMap<>();
    private int toastsShown;

    @Test
    public void run() throws Exception {
        // a second start beside a running one joins its server and broker: a second user of the same world
        if (!standin.server.Server.start()) System.out.println("[standin] a start already runs the server; this one joins it");
        // the host's media player plays any sound source as 6 s of sound
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(6000, 0));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(standin.device.MusicFolderMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
        launch(main);
        settle();
        print();
        @SuppressWarnings("unchecked")
        BlockingQueue<String> lines = (BlockingQueue<String>) System.getProperties().get("starthost.lines");
        while (true) {
            String line = lines.take().trim();
            if (line.equals(EOF)) break;
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                if (w[0].equals("quit")) break;
                switch (w[0]) {
                    case "tap":
                        View v = find(line.substring(4).trim());
                        View tapped = v;
                        while (v != null && !v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View
                                && !(v.getParent() instanceof android.widget.AdapterView)) {
                            v = (View) v.getParent();
                        }
                        if (v == null) System.out.println("no view " + w[1]);
                        else if (!v.hasOnClickListeners() && v.getParent() instanceof android.widget.AdapterView) {
                            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                            int at = list.getPositionForView(v);
                            list.performItemClick(v, at, list.getItemIdAtPosition(at));
                        }
                        else if (!v.hasOnClickListeners() && !v.isClickable()) touch(tapped); // a view that takes touches only
                        else v.performClick();
                        break;
                    case "type":
                        View t = find(w[1]);
                        if (t instanceof TextView) ((TextView) t).setText(w.length > 2 ? w[2] : "");
                        else System.out.println("no text view " + w[1]);
                        break;
                    case "back":
                        back();
                        break;
                    case "wait":
                        StandIn.idleUntil(() -> false, Long.parseLong(w[1]));
                        break;
                    case "hold": // press a view, keep it pressed <ms> (the clock runs), let go
                        View h = find(w[1]);
                        long down = android.os.SystemClock.uptimeMillis();
                        h.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                        StandIn.idleUntil(() -> false, Long.parseLong(w[2]));
                        long up = android.os.SystemClock.uptimeMillis();
                        h.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                        break;
                    case "drag": // long-press a view, move it over another one (half a step past it), let go: a list's drag to reorder
                        View from = find(w[1]);
                        View onto = find(w[2]);
                        View win = from.getRootView();
                        int[] a = new int[2];
                        int[] b = new int[2];
                        from.getLocationInWindow(a);
                        onto.getLocationInWindow(b);
                        float x = a[0] + from.getWidth() / 2f, y = a[1] + from.getHeight() / 2f;
                        long t0 = android.os.SystemClock.uptimeMillis();
                        win.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                        StandIn.idleUntil(() -> false, 1000);
                        for (int i = 1; i <= 10; i++) {
                            x = a[0] + from.getWidth() / 2f + (b[0] - a[0]) * 1.5f * i / 10f;
                            y = a[1] + from.getHeight() / 2f + (b[1] - a[1]) * 1.5f * i / 10f;
                            win.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
                            StandIn.idleUntil(() -> false, 50);
                        }
                        win.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
                        StandIn.idleUntil(() -> false, 1000); // the dropped view settles
                        break;
                    case "fling": // a quick swipe over a view: fling <id> left|right|up|down
                        View f = find(w[1]);
                        float dx = "left".equals(w[2]) ? -400 : "right".equals(w[2]) ? 400 : 0, dy = "up".equals(w[2]) ? -400 : "down".equals(w[2]) ? 400 : 0;
                        long tf = android.os.SystemClock.uptimeMillis();
                        f.dispatchTouchEvent(android.view.MotionEvent.obtain(tf, tf, android.view.MotionEvent.ACTION_DOWN, 500, 500, 0));
                        for (int i = 1; i <= 4; i++) f.dispatchTouchEvent(android.view.MotionEvent.obtain(tf, tf + 10 * i, android.view.MotionEvent.ACTION_MOVE, 500 + dx * i / 4, 500 + dy * i / 4, 0));
                        f.dispatchTouchEvent(android.view.MotionEvent.obtain(tf, tf + 40, android.view.MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
                        break;
                    case "js": // a page's script calls the bridge: js <interface> <method> [argument] (a method of n strings takes the argument's first n-1 words and the rest)
                        String[] j = line.split("\\s+", 4);
                        WebView page = null;
                        for (View root : roots()) if (page == null) page = web(root);
                        Object bridge = page == null ? null : shadowOf(page).getJavascriptInterface(j[1]);
                        if (bridge == null) System.out.println("no JavaScript interface " + j[1]);
                        else for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                            if (!m.getName().equals(j[2])) continue;
                            Object r = m.invoke(bridge, (Object[]) java.util.Arrays.copyOf(j.length > 3 ? j[3].split("\\s+", m.getParameterCount()) : new String[0], m.getParameterCount()));
                            if (r != null) System.out.println("(js) " + r);
                        }
                        break;
                    case "screen":
                        break;
                    default:
                        System.out.println("commands: tap <id>[#n], type <id>[#n] <text>, hold <id> <ms>, drag <id> <id>, fling <id> <dir>, js <interface> <method> [argument], back, screen, wait <ms>, quit");
                }
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
            settle();
            print();
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void launch(Intent intent) {
        try {
            // a task that posts itself again at once (a pull-to-refresh's scroll) ends first: the controller's own idle keeps the clock still
            StandIn.idleUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() != SystemClock.uptimeMillis(), 5000);
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause();
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent);
            stack.push(ac);
            launchedWith.put(ac.get(), intent);
            // its requests' answers wait until it is laid out, as on a device, where the first frame comes before any answer
            OkHttpClient client = OkGo.getInstance().getOkHttpClient();
            CountDownLatch laidOut = new CountDownLatch(1);
            OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
                try {
                    laidOut.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
                return chain.proceed(chain.request());
            }).build());
            try {
                ac.setup();
                StandIn.idleUntil(ac.get().getWindow().getDecorView()::isLaidOut, 2000);
            } finally {
                OkGo.getInstance().setOkHttpClient(client);
                laidOut.countDown();
            }
            // a shown window tells its views so on a device (timers such as Chronometer tick only then)
            ac.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            if (below != null) below.stop();
        } catch (Throwable e) {
            e.printStackTrace(System.out);
        }
    }

    /** Idles the main looper (running the services the app started), launches what the app started and closes what it finished, until nothing changes. */
    private void settle() {
        ShadowApplication sa = shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 20; round++) {
            StandIn.idle();
            boolean changed = false;
            for (Intent next; (next = sa.getNextStartedActivity()) != null; ) {
                changed = true;
                if (next.getComponent() == null) {
                    System.out.println("(opened outside the app: " + next + ")");
                } else {
                    launch(next);
                }
            }
            for (ActivityController<? extends Activity> ac : new ArrayList<>(stack)) {
                if (!ac.get().isFinishing()) continue;
                changed = true;
                boolean wasTop = ac == stack.peek();
                Activity done = ac.get();
                stack.remove(ac);
                try {
                    if (wasTop) ac.pause();
                    ac.stop().destroy();
                } catch (Throwable e) {
                    e.printStackTrace(System.out);
                }
                if (wasTop && top() != null) {
                    try {
                        Intent requested = launchedWith.get(done);
                        shadowOf(top()).receiveResult(requested, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (Throwable ignored) {
                        // it was not started for a result
                    }
                    try {
                        stack.peek().restart().resume();
                    } catch (Throwable e) {
                        e.printStackTrace(System.out);
                    }
                }
                launchedWith.remove(done);
            }
            if (!changed) return;
        }
    }

    /** The first WebView shown in a window. */
    private static WebView web(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof WebView) return (WebView) v;
        WebView w = null;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount() && w == null; i++) w = web(((ViewGroup) v).getChildAt(i));
        return w;
    }

    private static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top()) return shown.get(i);
        }
        return null;
    }

    /** The activity a dialog belongs to (a dialog of an activity below the top one is covered by it). */
    private Activity owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : top();
    }

    private PopupWindow topPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The views the person sees: the top popup, dialog or activity window. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow p = topPopup();
        if (p != null) roots.add(p.getContentView().getRootView());
        Dialog d = topDialog();
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void back() {
        PopupWindow p = topPopup();
        Dialog d = topDialog();
        if (p != null) p.dismiss();
        else if (d != null) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            // the frame's ids only where they name a text or a button (an AlertDialog's message, button1...)
            if ("android".equals(v.getResources().getResourcePackageName(v.getId()))
                    && !(v instanceof TextView) && !v.isClickable()) return null;
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    /** "tv_ok" or "tv_ok#2" (the second one shown) in the top window, else in the windows below it; "ab_test/2" the second view inside ab_test. */
    private View find(String spec) {
        int s = spec.lastIndexOf('/');
        View in = s > 0 && spec.substring(s + 1).matches("\\d+") ? find(spec.substring(0, s)) : null;
        if (in instanceof ViewGroup) return ((ViewGroup) in).getChildAt(Integer.parseInt(spec.substring(s + 1)) - 1);
        String name = spec;
        int n = 1;
        int h = spec.lastIndexOf('#');
        if (h > 0) {
            name = spec.substring(0, h);
            n = Integer.parseInt(spec.substring(h + 1));
        }
        for (View root : roots()) {
            List<View> hits = new ArrayList<>();
            collect(root, name, hits);
            if (hits.size() >= n) return hits.get(n - 1);
        }
        return null;
    }

    private void collect(View v, String name, List<View> hits) {
        if (v.getVisibility() != View.VISIBLE || fading(v)) return;
        if (name.equals(idName(v)) || (v instanceof TextView && name.equals(String.valueOf(((TextView) v).getText())))) hits.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), name, hits);
        }
    }

    private void print() {
        StringBuilder sb = new StringBuilder();
        PopupWindow p = topPopup();
        Dialog d = topDialog();
        Activity a = top();
        View root;
        if (p != null) {
            sb.append("== popup over ").append(a == null ? "-" : a.getClass().getSimpleName()).append('\n');
            root = p.getContentView().getRootView();
        } else if (d != null) {
            sb.append("== dialog ").append(d.getClass().getName()).append(" over ")
                    .append(a == null ? "-" : a.getClass().getSimpleName()).append('\n');
            root = content(d.getWindow().getDecorView());
        } else if (a != null) {
            sb.append("== activity ").append(a.getClass().getName()).append('\n');
            root = content(a.getWindow().getDecorView());
        } else {
            System.out.println("== no activity (the app has closed)");
            return;
        }
        dump(root, 1, sb, new HashMap<>());
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && ShadowToast.shownToastCount() > toastsShown) sb.append("  (toast) ").append(toast).append('\n');
        toastsShown = ShadowToast.shownToastCount();
        System.out.print(sb);
        System.out.flush();
    }

    /** The window's content, leaving out the frame (action bar, status bar). */
    private static View content(View decor) {
        View c = decor.findViewById(android.R.id.content);
        return c != null ? c : decor;
    }

    /** A row a RecyclerView keeps only while an item animation fades it out (under the row that replaced it): no row of the list. */
    private static boolean fading(View v) {
        if (!(v.getParent() instanceof RecyclerView) || ((RecyclerView) v.getParent()).getLayoutManager() == null) return false;
        RecyclerView.LayoutManager lm = ((RecyclerView) v.getParent()).getLayoutManager();
        for (int i = 0; i < lm.getChildCount(); i++) if (lm.getChildAt(i) == v) return false;
        return true;
    }

    private void dump(View v, int depth, StringBuilder sb, Map<String, Integer> seen) {
        if (v.getVisibility() != View.VISIBLE || fading(v)) return;
        String name = idName(v);
        String text = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            text = tv.getText() == null ? "" : tv.getText().toString();
            if (text.isEmpty() && tv.getHint() != null && v instanceof EditText) text = "(hint) " + tv.getHint();
        } else if (v instanceof WebView) {
            text = "(web) " + ((WebView) v).getUrl();
        }
        boolean shown = name != null || (text != null && !text.isEmpty());
        if (shown) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            if (name != null) {
                int k = seen.merge(name, 1, Integer::sum);
                sb.append(k > 1 ? name + "#" + k : name);
            } else {
                sb.append('-');
            }
            sb.append(' ').append(v.getClass().getSimpleName());
            if (v.isClickable() || v.hasOnClickListeners()) sb.append(" *");
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), shown ? depth + 1 : depth, sb, seen);
        }
    }
}
