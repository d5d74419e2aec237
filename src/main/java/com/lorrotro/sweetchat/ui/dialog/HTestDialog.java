/*
 * Shows a full-screen dialog that hosts a WebView and exposes one JSCallBack object to the loaded
 * page's scripts. The constructor inflates and binds the layout, builds the bridge, configures the
 * WebView, installs a link router and starts loading a fixed HTTPS page. All of this happens
 * before the dialog is shown. onCreate later installs the same inflated view, and show() stretches
 * the window over the whole screen. Tapping the outer layout closes it, while back presses and
 * outside taps do not.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.webview.JSCallBack;

/**
 * 用来测试的dialog
 */

public class HTestDialog extends BaseDialog {

    public HTestDialog(BaseActivity context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_test, null);
        ButterKnife.bind(this, mView);
        // The bridge object must exist before initWebviewSetting runs, because that method
        // registers it with the WebView.
        jscallback = new JSCallBack(mContext, "110");
        // Views are bound by ButterKnife just above, so webview is non-null from here on.
        initWebviewSetting();
        webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        if (webview.getBackground() != null) { // a WebView's colour is the page's, not a background drawable
            webview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        }
        // Returning true means this code has dealt with the URL. Returning false lets the WebView
        // process it itself.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("url=====" + url);
                // apk链接交给WebView自行处理
                if (url.startsWith("https:")
                        && url.endsWith(".apk") && isPageHost(url)) {
                    return false;
                }
                // 处理https开头的url (the page's own host only: the bridges are added for it)
                if (url.startsWith("https:") && isPageHost(url)) {
                    // Same-host HTTPS pages are loaded explicitly in this WebView. Returning true
                    // keeps the default handling from loading the URL a second time.
                    view.loadUrl(url);
                    return true;
                } else {// 处理自定义scheme协议开头的url, and links to other sites
                    try {
                        // Any other URL goes to the activity as an ACTION_VIEW intent. This covers
                        // http, a custom scheme, or HTTPS on another host.
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.launchActivity(intent);
                    } catch (Exception e) {
                        // 防止没有安装的情况
                    }
                    // True is returned even when no app could open the URL, so the WebView never
                    // navigates to such links.
                    return true;
                }
            }
        });
        webview.loadUrl("https://h5.example/h5/egg.html#/rule");
        // The outer container's click is what closes the dialog.
        llAll.setOnClickListener(v->{
            dismiss();
        });
    }

    private static boolean isPageHost(String url) {
        // Uri.getHost() is null for URLs without an authority. equalsIgnoreCase(null) is false, so
        // those URLs count as foreign.
        return "h5.example".equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void initWebviewSetting() {
        // 以概览模式加载页面
        webview.getSettings().setLoadWithOverviewMode(true);
        WebSettings settings = webview.getSettings();
        // 设置缓存模式,总是不从缓存加载
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for the page to reach the bridge names added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 设置缓存大小
        settings.setAppCacheMaxSize(1024 * 1024 * 32);
        // 设置缓存路径
        settings.setAppCachePath(webview.getContext().getCacheDir()
                .getAbsolutePath());
        settings.setAllowFileAccess(true);
        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // 设置文件编码
        settings.setDefaultTextEncodingName("utf-8");
        // Together with overview mode, the page is laid out at its viewport width and scaled to
        // fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 允许加载网络图片
        settings.setBlockNetworkImage(false);

        // The same jscallback instance is registered under eleven names. Each name the page uses
        // reaches that one Java object.
        webview.addJavascriptInterface(jscallback, "GetWowoID");// 获取appid
        webview.addJavascriptInterface(jscallback, "GetUserID");// 获取用户id
        webview.addJavascriptInterface(jscallback, "ShowUserInfoDialog");// 打开用户信息dialog
        webview.addJavascriptInterface(jscallback, "Finish");// 关闭页面
        webview.addJavascriptInterface(jscallback, "JsCallGetBaseParam");// 获取基本信息
        webview.addJavascriptInterface(jscallback, "UpdateApp");// 检查版本更新
        webview.addJavascriptInterface(jscallback, "InvitationUser");// 邀请好友
        webview.addJavascriptInterface(jscallback, "SetSystemBarColor");//设置状态栏颜色
        webview.addJavascriptInterface(jscallback, "ShareActive");//分享活动
        webview.addJavascriptInterface(jscallback, "JumpPay");//跳转充值
        webview.addJavascriptInterface(jscallback, "JumpUrl");//跳转url
    }

    /**
     * Inflated once in the constructor and installed as content in onCreate.
     */
    private View mView;
    JSCallBack jscallback;
    @Bind(R.id.ll_all) LinearLayout llAll;
    @Bind(R.id.webview) WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no activity window, the method returns before setContentView, leaving the dialog
        // without content.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // Repeated after super.show(), so back presses stay disabled once the dialog is visible.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_scale_anim);
        // Full width and height, so the transparent WebView covers the whole screen.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initNetCallback() {

    }
}
