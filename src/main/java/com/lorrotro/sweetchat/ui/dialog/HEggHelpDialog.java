/*
 * A bottom sheet, 528dp high and full width, that shows the rules page at
 * InterfaceAddress.URL_EGG_RULE_NEW in a WebView on a black background. Tapping the back text
 * dismisses it. The WebView is configured by initWebviewSetting before the URL is loaded.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.constant.InterfaceAddress;

public class HEggHelpDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //使背景对话框背景透明，dialog的4个直角可见
        }

        View viewEggHelpDialog = inflater.inflate(R.layout.dialog_egg_help, container, false);

        WebView wv_web = (WebView) viewEggHelpDialog.findViewById(R.id.wv_web);
        TextView txtClose = (TextView) viewEggHelpDialog.findViewById(R.id.tv_back);

        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The settings must be applied before loadUrl. Otherwise the first load runs with the
        // WebView defaults, such as JavaScript turned off.
        initWebviewSetting(wv_web);
        wv_web.setBackgroundColor(Color.BLACK);
        wv_web.loadUrl(InterfaceAddress.URL_EGG_RULE_NEW);
        return viewEggHelpDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sized like the record list sheet: 528dp high, full width and pinned to the bottom,
            // applied on every onStart.
            params.height = SizeUtils.dp2px(528);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // The back text closes the sheet through this override, which calls the normal dismissal
        // and then the state-loss variant.
        super.dismiss();
        dismissAllowingStateLoss();
    }

    private void initWebviewSetting(WebView wv) {
        wv.getSettings().setLoadWithOverviewMode(true);//加载li用覆盖模式
        wv.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);// 启用硬件加速
        WebSettings webSetting = wv.getSettings();
        // With no-cache mode each open fetches the page from the network, even though an app cache
        // size and path are also configured below.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSetting.setDatabaseEnabled(true);// 开启 database storage API 功能
        webSetting.setAppCacheMaxSize(32 * 1024 * 1024);// 最多可以有32M缓存
        // The app cache is kept in the application's own cache directory.
        webSetting.setAppCachePath(wv.getContext().getCacheDir()
                .getAbsolutePath());// appcache路径
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        // A wide viewport together with overview mode makes the page follow its viewport settings
        // and fit the screen width when it loads.
        wv.getSettings().setUseWideViewPort(true);//可任意比例缩放
        wv.getSettings().setLoadWithOverviewMode(true);

        wv.getSettings().setBlockNetworkImage(false);//不阻止网络图片加载
    }
}
