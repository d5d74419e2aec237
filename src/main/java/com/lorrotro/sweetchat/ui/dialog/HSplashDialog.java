/*
 * Shows the first-launch agreement dialog, whose body is a web page loaded from
 * InterfaceAddress.URL_SPLASH. Agreeing stores IS_FIRST_COMING as false, turns on the push SDK's
 * privacy strategy and reports onClickOK. Declining dismisses the dialog and reports
 * onClickCancel. Links tapped in the page stay in the WebView when they point at the splash URL's
 * host; any other link goes to an outside app. The constructor sets up the WebView settings and
 * JavaScript names before it calls loadUrl.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.webview.JSCallBack;
import com.igexin.sdk.PushManager;

public class HSplashDialog extends BaseDialog {


    private View mView;
    DialogOKCallBack callBack;

    @Bind(R.id.ll_bottom) LinearLayout llBottom;

    @Bind(R.id.rl_cancel) RelativeLayout rlCancel;

    @Bind(R.id.tv_canceltext) TextView tvCanceltext;

    @Bind(R.id.tv_oktext) TextView tvOktext;

    @Bind(R.id.rl_ok) RelativeLayout rlOk;

    @Bind(R.id.webview) WebView webview;
    JSCallBack jscallback;


    public HSplashDialog(BaseActivity context,  DialogOKCallBack callBack) {
         super(context);
        this.callBack = callBack;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_splash_1, null);
         ButterKnife.bind(this, mView);
        //不同意
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onClickCancel();
            }
        });

        //同意
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the push setting are stored first, then the callback runs, and the
                // dialog closes last.
                SharedPreferencesUtils.setParam(mContext, "IS_FIRST_COMING", false);
                PushManager.getInstance().setPrivacyPolicyStrategy(mContext, true);
                callBack.onClickOK();
                dismiss();
            }
        });
        // The JSCallBack must exist before initWebviewSetting, which registers it under several
        // names.
        jscallback = new JSCallBack(mContext,"110");
        initWebviewSetting();
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("url====="+url);
                // A URL counts as a splash page only if it has an http or https scheme and the
                // same host as the splash URL. For example, a link on another domain, or a tel:
                // link, is handed to the system instead.
                boolean isSplashPage = (url.startsWith("http:") || url.startsWith("https:")) && isSplashHost(url);
                // Returning false lets the WebView itself handle an .apk link on the splash host,
                // instead of reloading it here.
                if (isSplashPage && url.endsWith(".apk")) {
                    return false;
                }
                if (isSplashPage){
                    view.loadUrl(url);
                    return true;
                }else{
                    // Any other URL opens through an ACTION_VIEW intent; if starting it throws,
                    // the exception is dropped and the tap does nothing. true is still returned,
                    // so the WebView stays on the current page.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.launchActivity(intent);
                    }catch (Exception e){
                    }
                }
                return true;

            }
        });
        webview.loadUrl(InterfaceAddress.URL_SPLASH);

    }

    /**
     * Compares hosts case-insensitively; a URL whose host cannot be read gives false.
     */
    private static boolean isSplashHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(InterfaceAddress.URL_SPLASH).getHost());
    }

    private void initWebviewSetting(){
        webview.getSettings().setLoadWithOverviewMode(true);
        WebSettings settings = webview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //缓存
        settings.setDatabaseEnabled(true);
        // The app cache is capped at 32 MB (32 * 1024 * 1024 bytes) and kept in the app's cache
        // directory.
        settings.setAppCacheMaxSize(32 * 1024 * 1024);
        String appCachePath = webview.getContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        //编码
        settings.setDefaultTextEncodingName("utf-8");
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //载入图片
        settings.setBlockNetworkImage(false);

        //注册js
        webview.addJavascriptInterface(jscallback, "GetWowoID");
        webview.addJavascriptInterface(jscallback, "GetUserID");
        webview.addJavascriptInterface(jscallback, "ShowUserInfoDialog");
        webview.addJavascriptInterface(jscallback, "Finish");
        webview.addJavascriptInterface(jscallback, "JsCallGetBaseParam");
        webview.addJavascriptInterface(jscallback, "UpdateApp");
        webview.addJavascriptInterface(jscallback, "InvitationUser");
        webview.addJavascriptInterface(jscallback, "SetSystemBarColor");
        webview.addJavascriptInterface(jscallback, "ShareActive");
        webview.addJavascriptInterface(jscallback, "JumpPay");
        webview.addJavascriptInterface(jscallback, "JumpUrl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) {
            return;
        }
        // Neither touching outside nor pressing back closes the dialog, so one of the two buttons
        // must be chosen.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }


    @Override
    public void initNetCallback() {

    }

    @Override
    public void show() {
        super.show();
        // setCancelable(false) is repeated after showing; the window is then centered, full width
        // and as tall as its content, with the scale animation.
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
