/*
 * Hosts a web game in a bottom sheet. onCreate inflates and binds the layout and registers for bus
 * events, and initView wires the reload button, the back key and the WebView before loading the
 * URL. The WebView client keeps same-host http(s) links inside the view and hands other links to
 * the system. It closes the loading dialog when a page finishes and swaps in an error panel when
 * the main frame fails. Event handlers let other code open a user page or a room user dialog,
 * notify the page of a recharge, or close the dialog. dismiss reverses onCreate's setup by
 * destroying the WebView and unregistering.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseRoomGameDialogEvent;
import com.lorrotro.sweetchat.event.RefreshWebDimonEvent;
import com.lorrotro.sweetchat.event.ShowUserInfoDialogEvnet;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.model.ShowRoomUserEvent;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.webview.JSCallBack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：房间游戏
 */
public class RoomGameDialog extends BaseDialog {

    @Bind(R.id.wv_content)
    WebView webview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.tv_reload)
    TextView tvReload;

    /**
     * The starting address, which is also the reference host that isSameHost compares links
     * against.
     */
    private String url = "";

    public RoomGameDialog(BaseActivity activity, String url) {
        super(activity);
        this.url = url;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_room_game, null);
        ButterKnife.bind(this, view);
        // Registration happens in onCreate and is undone in dismiss, so the subscriber methods
        // below fire only between the two.
        EventUtil.register(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    // 460dp is converted to pixels at the device density, for example about 1380
                    // px at density 3.0. The width spans the screen and the sheet sits at the
                    // bottom.
                    layoutParams.height = SizeUtils.dp2px(460);
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.BOTTOM;
                    window.setAttributes(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is nulled after destroy, so if dismiss runs again (for example from a close
        // event after the user has already closed the dialog) the WebView is not destroyed twice.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        EventUtil.unregister(this);
    }

    /**
     * Stays null when getSafeUser returns null. Otherwise one object serves every bridge name
     * registered in initWebviewSetting.
     */
    private JSCallBack jscallback;
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        try {
            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    webview.reload();
                }
            });
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_UP handles each back press once. Returning true
                    // consumes it, so back first walks the page history and closes the dialog only
                    // when there is nothing to go back to.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webview.canGoBack()) {
                            webview.goBack();
                        } else {
                            dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });

            hideErrorPage();
            // The callback is built before initWebviewSetting runs, because that method registers
            // it under each bridge name.
            UserModel userModel = mContext.getSafeUser();
            if (userModel != null) {
                jscallback = new JSCallBack(mContext, userModel.getWowo_id(), "1");
            }
            initWebviewSetting();
            // The loading dialog is closed by onPageFinished or by showErrorPage, whichever runs
            // first.
            showLoadingDialog();
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.e("url=====" + url);
                    // There are three cases. A same-host http(s) link ending in .apk returns
                    // false, leaving the load to the WebView itself. Any other same-host http(s)
                    // link is loaded in this view. Everything else, such as another host or a tel:
                    // link, goes to an ACTION_VIEW intent, and a failure to start it is ignored.
                    // Returning true in the last two cases stops the default handling.
                    if ((url.startsWith("http:") || url.startsWith("https:")) && url.endsWith(".apk") && isSameHost(url)) {
                        return false;
                    } else if ((url.startsWith("http:") || url.startsWith("https:")) && isSameHost(url)) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (Exception ex) {
                        }
                        return true;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showErrorPage(errorCode);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame failures switch to the error panel, so a broken image or
                    // script inside a working page does not hide the page.
                    if (request.isForMainFrame()) {
                        showErrorPage(error.getErrorCode());
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    closeLoadingDialog();
                }
            });
            webview.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initWebviewSetting() {
        webview.getSettings().setLoadWithOverviewMode(true);
        WebSettings settings = webview.getSettings();
        // Pages are always fetched from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The limit works out to 4 × 1024 × 1024 × 8 = 33,554,432 bytes (32 MiB), stored under the
        // app's cache directory.
        settings.setAppCacheMaxSize(4 * 1024 * 1024 * 8);
        settings.setAppCachePath(webview.getContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);

        webview.addJavascriptInterface(jscallback, "JumpActive");
        webview.addJavascriptInterface(jscallback, "GetWowoID");
        webview.addJavascriptInterface(jscallback, "GetUserID");
        webview.addJavascriptInterface(jscallback, "ShowUserInfoDialog");
        webview.addJavascriptInterface(jscallback, "Finish");
        webview.addJavascriptInterface(jscallback, "JsCallGetBaseParam");
        webview.addJavascriptInterface(jscallback, "UpdateApp");
        webview.addJavascriptInterface(jscallback, "InvitationUser");
        webview.addJavascriptInterface(jscallback, "SetSystemBarColor");
        webview.addJavascriptInterface(jscallback, "SetSystemBarImg");
        webview.addJavascriptInterface(jscallback, "ShareActive");
        webview.addJavascriptInterface(jscallback, "JumpPay");
        webview.addJavascriptInterface(jscallback, "JumpUrl");
        webview.addJavascriptInterface(jscallback, "JumpRoom");
        webview.addJavascriptInterface(jscallback, "JumpActiveAndShare");
        webview.addJavascriptInterface(jscallback, "JumpZadan");
        webview.addJavascriptInterface(jscallback, "JsEvent");
        //以上注入的js变量会在webviewclient被调用webview.loadUrl(url);或webview的load方法执行完后就会注入到js中
    }

    private void showErrorPage(int errorCode) {
        try {
            // The toast appends the raw error code to a localized message. The WebView stays
            // hidden behind the no-data panel until tvReload calls hideErrorPage and reloads.
            showToast(mContext.getStrRes(R.string.yemianjiazaicuowuqin_46093521dd994cd4cff5153417c91f47) + errorCode);
            closeLoadingDialog();
            llNoData.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            closeLoadingDialog();
        }
    }

    // The game's own host, or the app's H5 host (BASE_URL/h5/...), whose pages use the same bridges.
    private boolean isSameHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(url).getHost())
                || host.equalsIgnoreCase(Uri.parse(InterfaceAddress.BASE_URL).getHost()));
    }

    private void hideErrorPage() {
        llNoData.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowUserInfoDialogEvnet(ShowUserInfoDialogEvnet event) {
        Intent intent = new Intent(mContext, HUserPageActivity.class);
        intent.putExtra("wowoid", event.getWowoid());
        mContext.launchActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshWebDimonEvent(RefreshWebDimonEvent event) {
        // Runs the RechargeCallback function defined in the currently loaded page.
        webview.loadUrl("javascript:RechargeCallback()");
    }

    /**
     * 房间关闭的时候关闭自己
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
        LogUtil.e("test", "ToWebView接收到关闭事件");
        dismiss();
    }

    /**
     * 收到关闭事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeRoomGameDialogEvent(CloseRoomGameDialogEvent event) {
        LogUtil.e("test", "ToWebView接收到关闭事件");
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowRoomUserEvent(ShowRoomUserEvent event) {
        if(event!=null){
            try {
                // Each event opens a new RoomUserDialog on top of this one with the event's user,
                // mic and room values. Failures while building or showing it are caught.
                new RoomUserDialog(mContext, event.getWowo_id(), event.getMicnum(), event.getRoom_id(), 10).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initNetCallback() {

    }
}
