/*
 * Hosts an H5 page in a WebView: initParam reads the extras, initView sets up the settings, the JS
 * bridge and link routing, and initValue loads the URL. Links to the page's host or the app's H5
 * host stay inside; any other scheme or host is handed to the system. Page calls come back as
 * EventBus events that recolour or re-image the title bar, push data back into the page, refresh
 * it after a recharge, or close game pages when the room closes.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.JsCallBackEvent;
import com.lorrotro.sweetchat.event.RefreshWebDimonEvent;
import com.lorrotro.sweetchat.event.SetTitleBarColorEvent;
import com.lorrotro.sweetchat.event.SetTitleBarImgEvent;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.webview.JSCallBack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：H5页面。extras: url 页面地址, need_title 是否显示标题栏, action ("game" 游戏页)
 * The page reaches the app through webview/JSCallBack, added under each of its method names;
 * a link to another site opens outside, without them.
 */
public class HToWebActivity extends BaseActivity {

    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wv_content)
    WebView webview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.tv_reload)
    TextView tvReload;

    /**
     * These defaults are overwritten by initParam; getStringExtra gives null when an extra is
     * absent, which initValue and the "game" check both handle.
     */
    private String url = "";
    private boolean needTitle = true;
    private String action = "";
    private JSCallBack jscallback;

    @Override
    public void initParam() {
        url = getIntent().getStringExtra("url");
        needTitle = getIntent().getBooleanExtra("need_title", true);
        action = getIntent().getStringExtra("action");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_to_web);
        ButterKnife.bind(this);
        EventUtil.register(this);
        rlTitle.setVisibility(needTitle ? View.VISIBLE : View.GONE);
        UserModel userModel = getSafeUser();
        // The bridge object is built with the current user's wowo id.
        jscallback = new JSCallBack(mContext, userModel.getWowo_id());
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the one bridge object under any of these global names, e.g.
        // window.JumpPay.
        for (String name : new String[]{"JumpActive", "GetWowoID", "GetUserID", "ShowUserInfoDialog", "Finish",
                "JsCallGetBaseParam", "UpdateApp", "InvitationUser", "SetSystemBarColor", "SetSystemBarImg",
                "ShareActive", "JumpPay", "JumpUrl", "JumpRoom", "JumpActiveAndShare", "JumpZadan", "JsEvent"}) {
            webview.addJavascriptInterface(jscallback, name);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; this applies only to
                // http(s) links on an allowed host, while a tel: link or a page on another host
                // goes to the system instead.
                if ((url.startsWith("http:") || url.startsWith("https:")) && isSameHost(url)) {
                    return false;
                }
                try {
                    // If no app can handle the link, the exception is dropped; true is still
                    // returned, so the WebView never loads it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ex) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title bar takes the page's own document title once loading finishes.
                if (tvTitle != null && view.getTitle() != null) {
                    tvTitle.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error code is appended to the toast, and the no-data view replaces the
                // WebView until the user reloads.
                showToast(getStrRes(R.string.yemianjiazaicuowuqin_46093521dd994cd4cff5153417c91f47) + errorCode);
                llNoData.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload restores the WebView before reloading, undoing the error state.
                llNoData.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.reload();
            }
        });
    }

    @Override
    public void initNetCallback() {
    }

    @Override
    public void initValue() {
        LogUtil.e("web", "action=" + action + " url=" + url);
        // A missing url extra loads an empty string instead of passing null.
        webview.loadUrl(url == null ? "" : url);
    }

    // The page's own host, or the app's H5 host (BASE_URL/h5/...); other sites get no bridges and open outside.
    private boolean isSameHost(String link) {
        // Hosts are compared case-insensitively; a link with no host, such as a mailto: link, is
        // never treated as the same host.
        String host = Uri.parse(link).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(url).getHost())
                || host.equalsIgnoreCase(Uri.parse(InterfaceAddress.BASE_URL).getHost()));
    }

    /** 返回键：页面可后退时后退 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only leaves the activity when the history is
        // empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
        if (webview != null) {
            webview.destroy();
        }
        ButterKnife.unbind(this);
    }

    /** JSCallBack.SetSystemBarColor: 标题栏颜色 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetTitleBarColorEvent(SetTitleBarColorEvent event) {
        try {
            // parseColor accepts forms like "#RRGGBB"; an unparseable value is caught and the bar
            // keeps its colour.
            rlTitle.setBackgroundColor(Color.parseColor(event.getImg_name()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** JSCallBack.SetSystemBarImg: 标题栏图片 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetTitleBarImgEvent(SetTitleBarImgEvent event) {
        loadImage(event.getImg_name(), ivTitleBg);
    }

    /** 礼物、魔法表情等选择结果回传给页面 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JsCallBackEvent(JsCallBackEvent event) {
        // Calls the page's global JsCallBack function with the event data as one single-quoted
        // string argument.
        webview.loadUrl("javascript:JsCallBack('" + event.getData() + "')");
    }

    /** 充值后刷新页面钻石 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshWebDimonEvent(RefreshWebDimonEvent event) {
        // Calls the page's global RechargeCallback so it can re-read its diamond balance.
        webview.loadUrl("javascript:RechargeCallback()");
    }

    /** 房间关闭的时候关闭游戏页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
        // Only pages opened with action "game" close; other H5 pages stay open.
        if ("game".equals(action)) {
            finish();
        }
    }
}
