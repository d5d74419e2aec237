/*
 * Checks the screens and dialogs that host H5 pages. The bridge object that HToWebActivity
 * registers on its WebView under the name JumpRoom is called directly from Java, and the effect of
 * each call is read from the started activity, the latest dialog or toast, the IM store or State.
 * The WebViewClient tests call shouldOverrideUrlLoading and onReceivedError by hand to see which
 * links stay in the WebView and which start an outside activity.
 */
package com.lorrotro.sweetchat.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.mine.MineScreensTest;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.dialog.HShareDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareInviteActiveDialog;
import com.lorrotro.sweetchat.ui.dialog.HTestDialog;
import com.lorrotro.sweetchat.ui.dialog.RoomGameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.netease.nimlib.standin.ImStore;

import java.lang.reflect.Proxy;
import java.util.Collections;

import standin.server.State;

/** An H5 page opened from the Me tab in HToWebActivity, and the calls its script makes into JSCallBack (Robolectric runs no script). */
@RunWith(RobolectricTestRunner.class)
public class JSCallBackTest {

    /**
     * Takes the next activity the web screen started and returns its class name, removing it from
     * the queue; it throws if none was started.
     */
    private static String next(HToWebActivity web) {
        return shadowOf(web).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pageCallsReachTheApp() throws Exception {
        HMainActivity main = AppHost.main("Webb");
        HToWebActivity web = MineScreensTest.open(main, R.id.tv_statistical, HToWebActivity.class);
        WebView page = web.findViewById(R.id.wv_content);
        // The Me tab's statistics entry loads URL_STATISTICS into the WebView.
        assertEquals(InterfaceAddress.URL_STATISTICS, shadowOf(page).getLastLoadedUrl());
        // One bridge object, found by the name the page's script uses, serves all the calls below.
        JSCallBack js = (JSCallBack) shadowOf(page).getJavascriptInterface("JumpRoom");

        assertEquals(main.getSafeUser().getWowo_id(), js.GetWowoID());
        assertEquals("android", JSON.parseObject(js.JsCallGetBaseParam()).getString("os"));
        js.JumpPay();
        // next removed the pay screen from the queue, so the check after JumpZadan sees only the
        // box screen.
        assertEquals(HPayCoinActivity.class.getName(), next(web));
        js.JumpZadan();
        assertEquals(HBoxActivity.class.getName(), next(web));
        js.ShareActive("Party", "Join us", "", InterfaceAddress.BASE_URL + "h5/party.html");
        StandIn.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HShareDialog);
        // A device calls the bridge on its own thread, not the UI thread.
        Thread bridge = new Thread(() -> js.JumpActiveAndShare("", "Join us", "Party", "", InterfaceAddress.BASE_URL + "h5/party.html", "", "1"));
        bridge.start();
        // join waits for the call to return on the other thread. The dialog is then checked only
        // after idle has run the main looper.
        bridge.join();
        StandIn.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HShareInviteActiveDialog);
        js.UpdateApp();
        // UpdateApp answers with the toast text of this string resource.
        assertEquals(web.getStrRes(R.string.jianchagengxin_4ff133709c94f96cb382eff393b1c970), ShadowToast.getTextOfLatestToast());

        // Only the new user's IM account id is passed to the bridge.
        String accid = State.get().newUser("Guild mate").getString("yunxin_accid");
        js.InvitationUser("", accid);
        // The invitation counts as sent once what the IM store pulls for that account contains the
        // inviter's id; the test waits up to 10000 ms.
        assertTrue(StandIn.idleUntil(() -> ImStore.get().pull(accid).toString().contains(main.getSafeUser().getWowo_id()), 10000));

        String room = AppHost.room("Web party");
        js.JumpRoom(room);
        // JumpRoom closes the web screen itself, and the room is then entered.
        assertTrue(web.isFinishing());
        String me = main.getSafeUser().getWowo_id();
        assertTrue(StandIn.idleUntil(() -> State.get().inRoom.getOrDefault(room, Collections.emptySet()).contains(me), 15000));
    }

    /** The room's game page: a picture that fails keeps the game shown, and a link to another site opens outside it. */
    @Test
    public void gamePageKeepsItsViewAndHost() {
        HMainActivity main = AppHost.main("Gamer");
        RoomGameDialog game = new RoomGameDialog(main, "https://h5.example/h5/game.html");
        game.show();
        StandIn.idle();
        WebView page = game.findViewById(R.id.wv_content);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A proxy implements WebResourceRequest: isForMainFrame answers false, which marks a
        // sub-resource such as a picture, and its other methods answer null.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> "isForMainFrame".equals(m.getName()) ? false : null);
        client.onReceivedError(page, picture, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "not found"; }
        });
        // A failed sub-resource leaves the page visible.
        assertEquals(View.VISIBLE, page.getVisibility());

        // The override result is not checked here. The base-host link is loaded into the WebView,
        // while the outside link leaves the last URL unchanged and starts an activity from the
        // main screen with the link as its data.
        client.shouldOverrideUrlLoading(page, InterfaceAddress.BASE_URL + "h5/egg.html#/rule_v2");
        assertEquals(InterfaceAddress.BASE_URL + "h5/egg.html#/rule_v2", shadowOf(page).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(page, "https://www.example.org/");
        assertEquals(InterfaceAddress.BASE_URL + "h5/egg.html#/rule_v2", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://www.example.org/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The web screen keeps links of its page's host, and a link to another site opens outside it, away from the bridges. */
    @Test
    public void webPageKeepsItsHost() {
        HMainActivity main = AppHost.main("Surfer");
        HToWebActivity web = MineScreensTest.open(main, R.id.tv_statistical, HToWebActivity.class);
        WebView page = web.findViewById(R.id.wv_content);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // false lets the WebView load the base-host link itself; true means the client handled the
        // outside link by starting an activity.
        assertFalse(client.shouldOverrideUrlLoading(page, InterfaceAddress.BASE_URL + "h5/egg.html#/rule_v2"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://www.example.org/"));
        assertEquals("https://www.example.org/", shadowOf(web).getNextStartedActivity().getDataString());
    }

    /** The test dialog opens and shows its page; a link to another site opens outside it. */
    @Test
    public void testDialogPage() {
        HMainActivity main = AppHost.main("Tester");
        HTestDialog dialog = new HTestDialog(main);
        dialog.show();
        WebView page = dialog.findViewById(R.id.webview);
        // The dialog loads this fixed URL when it is shown.
        assertEquals("https://h5.example/h5/egg.html#/rule", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.org/");
        assertEquals("https://h5.example/h5/egg.html#/rule", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://www.example.org/", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
