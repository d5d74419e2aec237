/*
 * Base activity for image screens: onCreate styles the status bar through ImmersionBar, and
 * onResume and onPause report to Umeng only when the application says Umeng is initialised.
 * onPause also posts a ChatOnPauseEvent and then calls clearRequest. onDestroy calls
 * clearMemoryCache, so every subclass supplies both cleanup hooks.
 */
package com.lorrotro.sweetchat.msg.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.event.ChatOnPauseEvent;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public abstract class ImageBaseActivity extends UI {
    /**
     * isImmersionBarEnabled reads this during onCreate, so a subclass must change it or the colour
     * fields before super.onCreate runs, or else override that method.
     */
    boolean isImmersionBar=true;
   //状态栏颜色
    int ImmersionBarColor=R.color.white;
    //状态栏文字颜色
    int ImmersionBarTextColor=R.color.black;
    protected ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    public boolean checkPermission(String manifest){
        // True only if the permission is already granted; nothing is requested here.
        return ActivityCompat.checkSelfPermission(ImageBaseActivity.this, manifest)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 初始化沉浸状态栏
     */
    protected void initStatusBar() {
        if (isImmersionBarEnabled()) {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarColor(ImmersionBarColor)
                    .statusBarAlpha(0.3f)
                    .statusBarDarkFont(true, 0.2f)
                    .flymeOSStatusBarFontColor(ImmersionBarTextColor)
                  .supportActionBar(false)
                    .addTag(getClass().getSimpleName());
            mImmersionBar.init();
        }
    }

    /**
     * 是否使用沉浸状态栏
     */
    protected boolean isImmersionBarEnabled() {
        return isImmersionBar;
    }

    /**
     * 吐丝框
     * @param mag
     */
    public void showToast(String mag) {
        // The application context keeps the toast independent of this activity's lifetime.
        Toast.makeText(getApplicationContext(), mag, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUmengResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause event is posted after the analytics call and outside its try, so it is sent
        // even if analytics throws; clearRequest runs last.
        onUmengPause();
        clearRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearMemoryCache();
    }

    // 用作清空请求
    public abstract void clearRequest();

    // 如果图片很多，缓存过大，做相应的处理
    public abstract void clearMemoryCache();

    private void onUmengResume() {
        try {
            if (HalanApplication.getInstance().isInitUmeng()) {
                MobclickAgent.onResume(this);
            }
        } catch (Exception e) {
            // An Exception from analytics is only printed, so it does not break the lifecycle
            // callback.
            e.printStackTrace();
        }
    }

    private void onUmengPause() {
        try {
            if (HalanApplication.getInstance().isInitUmeng()) {
                MobclickAgent.onPause(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 广播页面暂停事件
        EventUtil.post(new ChatOnPauseEvent());
    }

    /**
     * 隐藏标题栏
     */
    protected void asFullscreen() {
        // Android accepts requestWindowFeature only before content is set, so a subclass must call
        // this before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
