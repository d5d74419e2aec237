/*
 * Shows the egg rules page in a full-screen plain dialog holding a WebView. The constructor
 * inflates the layout, binds the views, applies the WebView settings and starts loading
 * InterfaceAddress.URL_EGG_RULE_AR before the dialog is shown. onCreate then attaches that
 * prepared view as content. Closing through the close icon, an outside touch or back all end in
 * dismiss, which stops and destroys the WebView and unbinds the views.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;

public class HEggRuleDialog extends BaseDialog {

    @Bind(R.id.wv_web) WebView wvWeb;
    @Bind(R.id.iv_close) ImageView ivClose;

    View mView;

    public HEggRuleDialog(BaseActivity mContext) {
        super(mContext);
        // Inflated in the constructor rather than in onCreate, so the page starts loading as soon
        // as the dialog object exists.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_egg_rule, null);
        ButterKnife.bind(this, mView);
        // Settings have to be in place before loadUrl, which is why they are applied first.
        initWebviewSetting();
        wvWeb.loadUrl(InterfaceAddress.URL_EGG_RULE_AR);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host activity has no window, the dialog gets no content view.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }



    @Override
    public void show() {
        //设置宽高全屏
        super.show();
        // Layout params are set after super.show(), once the window exists; MATCH_PARENT in both
        // directions makes the dialog fill the screen.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops any load still running and destroys the WebView to release it; the null check
        // skips this when the field is already empty.
        if (wvWeb != null) {
            wvWeb.stopLoading();
            wvWeb.destroy();
        }
        ButterKnife.unbind(this);
    }

    private void initWebviewSetting() {
        wvWeb.getSettings().setLoadWithOverviewMode(true);
        wvWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // LOAD_NO_CACHE makes each opening fetch the rules page from the network instead of
        // reusing cached copies.
        WebSettings settings = wvWeb.getSettings();
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否支持javaScript
        settings.setJavaScriptEnabled(true);
        //开启DOM存储
        settings.setDomStorageEnabled(true);
        //是否使用内置数据库
        settings.setDatabaseEnabled(true);
        //应用缓存最大容量
        settings.setAppCacheMaxSize(1024 * 1024 * 32);
        //这里是设置缓存路径
        String appCachePath = wvWeb.getContext().getCacheDir().getAbsolutePath();
        // The application cache is capped at 1024 * 1024 * 32 = 33,554,432 bytes and kept in the
        // app's cache directory.
        settings.setAppCachePath(appCachePath);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //开启应用缓存支持
        settings.setAppCacheEnabled(true);
        //设置编码
        settings.setDefaultTextEncodingName("utf-8");
        //将图片调整到手机屏幕大小
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, overview mode zooms the page out to fit the screen
        // width; this repeats the setting made at the top of the method.
        settings.setLoadWithOverviewMode(true);
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);
    }

    @Override
    public void initNetCallback() {

    }
}
