/*
 * Sets up the process-wide services once, when the process starts: networking, the NIM client with
 * any saved login, push, the local database and the downloader. It then counts started activities
 * to tell whether the app is in the foreground or the background. The counter drives app_is_home
 * and posts AppGoHomeEvent on the first start and AppBackHomeEvent on the last stop; isTop and
 * getApp_is_home read the same state. getInstance returns null until onCreate has run, and the
 * video proxy is built lazily on the first getProxy call.
 */
package com.lorrotro.sweetchat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.filedownloader.FileDownloader;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.event.AppBackHomeEvent;
import com.lorrotro.sweetchat.event.AppGoHomeEvent;
import com.lorrotro.sweetchat.msg.custom_msg.CustomAttachParser;
import com.lorrotro.sweetchat.msg.share.NimUIKit;
import com.lorrotro.sweetchat.service.PushIntentService;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.msg_util.SharedPreferencesUtil;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 应用入口：初始化网络、云信、推送、数据库、下载，并跟踪前后台
 */
public class HalanApplication extends Application {

    /**
     * Set in onCreate, so static access before that returns null.
     */
    private static HalanApplication instance;

    private HttpProxyCacheServer proxy;
    /**
     * 处于前台的页面数
     */
    private int activityCount = 0;
    /**
     * 心跳上报的 state：1 退到后台，0 在前台
     */
    private String app_is_home = "0";
    private boolean isInitUmeng = false;

    public static HalanApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so getInstance is already non-null for anything
        // they reach.
        instance = this;
        OkGo.init(this);
        NimUIKit.init(this);
        // Gets the saved account from loginInfo, or null when none is stored.
        NIMClient.init(this, loginInfo(), new SDKOptions());
        // Registered right after NIMClient.init so custom attachments in messages can be parsed.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
        DbHelper.getInstance().init(this);
        FileDownloader.setup(this);
        isInitUmeng = true;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counting onStart/onStop instead of resume/pause keeps the count above zero while
                // switching between pages: A started gives 1, B started gives 2, A stopped gives
                // 1, so neither event fires.
                activityCount++;
                if (activityCount == 1) {
                    app_is_home = "0";
                    EventUtil.post(new AppGoHomeEvent());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Zero means no activity of this app is started; the state becomes "1" and the
                // background event is posted once.
                activityCount--;
                if (activityCount == 0) {
                    app_is_home = "1";
                    EventUtil.post(new AppBackHomeEvent());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * @return 上次保存的云信账号（YxLoginManager 登录成功时保存），用于自动登录；没有时为 null
     */
    private LoginInfo loginInfo() {
        String account = SharedPreferencesUtil.getStringSharedPreferences(this, "LOGIN_INFO", "USER_ACOUNT");
        String token = SharedPreferencesUtil.getStringSharedPreferences(this, "LOGIN_INFO", "USER_TOKEN");
        // Both values must be non-empty; if either is missing, null is passed to NIMClient.init.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }

    /**
     * 视频边下边播的本地代理
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast assumes the application context is this class; the one proxy is kept on the
        // application so every caller shares the same cache.
        HalanApplication app = (HalanApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    /**
     * 清除本地保存的用户（退出登录、封号、登录失效时调用）
     */
    public void setNullUserToExit() {
        // Writes an empty string rather than removing the key; BaseActivity.getUser_2 reads empty
        // as logged out and returns null.
        SharedPreferencesUtils.setParam(this, BaseActivity.USER_KEY, "");
    }

    /**
     * @return 应用是否在前台
     */
    public boolean isTop() {
        // True while at least one activity is between onStart and onStop.
        return activityCount > 0;
    }

    public String getApp_is_home() {
        return app_is_home;
    }

    public boolean isInitUmeng() {
        return isInitUmeng;
    }
}
