/*
 * Runs the launch screen: it may show one or two privacy dialogs, requests runtime permissions,
 * refreshes the stored user, loads the server config and then opens login, profile completion or
 * the main screen. Control moves from initView to GoApp, then to ToPermission (or straight on
 * below Android M). If a user is stored, GetUserInfo runs next, and every outcome of its response
 * continues into GetConfig. The config response picks the next activity. Requests go out through
 * the inherited startHttp and come back through mCallback, keyed by the request-code constants.
 * googleAid is filled asynchronously and read by GetConfig, and the CONFIG_SUCCESS preference
 * stays false until a config response succeeds.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.JumpLoginEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.login.HLoginMainActivity;
import com.lorrotro.sweetchat.ui.activity.login.HPerfectUserInfoActivity;
import com.lorrotro.sweetchat.ui.dialog.HSplashDialog;
import com.lorrotro.sweetchat.ui.dialog.HSplashDialog2;
import com.lorrotro.sweetchat.utils.AdjustPointUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSplashActivity extends BaseActivity {
    /**
     * Request codes passed to startHttp; the same values are the actionId switched on in
     * mCallback, so each must stay distinct.
     */
    private static final int URL_GET_USER_ID = 100001;
    private static final int URL_GET_CONFIG = 100002;
    private static final int URL_GET_FIRST_CONFIG = 100003;
    private static final int URL_LOG = 301002;

    private boolean canJumpImmediately = true;
    private boolean isDestory = false;
    long starTime = 0;
    /**
     * Advertising id, null until the background lookup in getGoogleAid posts a value back on the
     * main thread; GetConfig sends it only if it has arrived by then.
     */
    private String googleAid;

    /**
     * Set true only after a successful config response.
     */
    private boolean requestPermissionsFinish = false;
    int jumptime = 3;

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Registered so that a JumpLoginEvent posted elsewhere can end the splash through
        // jumpLoginEvent.
        EventUtil.register(this);
        starTime = System.currentTimeMillis();
        // Reset on every launch so CONFIG_SUCCESS only reads true after this launch's config
        // request succeeds.
        SharedPreferencesUtils.setParam(mContext, "CONFIG_SUCCESS", false);
        UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_Comein");
        // 获取状态，true表示未同意隐私协议
        try {
            // Defaults to true, so a fresh install with no stored value shows the privacy dialog.
            boolean isfirst = (boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_COMING", true);
            if (isfirst) {
                // 第一次弹出隐私协议
                HSplashDialog dialog = new HSplashDialog(mContext, new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        // 同意协议则继续往下走权限申请
                        GoApp();
                    }

                    @Override
                    public void onClickCancel() {
                        UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_YS_ClickNo_1");
                        // 不同意协议弹出确认协议
                        HSplashDialog2 dialog2 = new HSplashDialog2(mContext, new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                // 点击同意则继续往下走权限申请
                                GoApp();
                            }

                            @Override
                            public void onClickCancel() {
                                // Declining twice ends the process outright, so no permission
                                // request or network call happens.
                                UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_YS_ClickNo_2");
                                // 不同意则结束进程
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        });
                        dialog2.show();
                    }
                });
                dialog.show();
                UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_Comein_Show_YS");
            } else {
                // 直接走权限申请
                GoApp();
            }
        } catch (Exception e) {
            // If reading the preference or showing the dialog throws, startup continues as if
            // consent was already given.
            e.printStackTrace();
            GoApp();
        }

        // Starts the advertising id lookup early so it has a chance to finish before GetConfig
        // builds its parameters; it runs whether or not a dialog is still open.
        getGoogleAid();
        jointPoint("open_app");
        // 埋点上报
        AdjustPointUtil.vestPointEvent("2","f3uy1j","6neb44","vjdd8m","nwovd6");
    }


    /**
     * 获取用户信息
     */
    private void GetUserInfo() {
        try {
            // Progress text calls are wrapped in try so an exception from tvTest cannot interrupt
            // the startup chain; the same pattern repeats below.
            SetTestText(tvTest.getText() + "\n" + getStrRes(R.string.huoquyonghuxinxikais));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> param = getBaseParams();
        // Only reached with a non-null mUser, since GoApp and onGranted call this method only when
        // getUser_2 returned a user.
        param.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.GET_USERINFO, param, URL_GET_USER_ID);
    }

    /**
     * 测试登录接口
     */
    private void TestLogin(String id) {
        // Same request as GetUserInfo but for an explicit id, so the reply goes through the
        // URL_GET_USER_ID branch and on to GetConfig.
        HashMap<String, String> param = getBaseParams();
        param.put("user_id", id);
        startHttp("POST", InterfaceAddress.GET_USERINFO, param, URL_GET_USER_ID);
    }

    /**
     * 上传请求结果为空的日志
     */
    private void SubmitNullLog() {
        HashMap<String, String> param = getBaseParams();
        // log_param, log_url and log_requestcode come from the base class; concatenating with an
        // empty string sends the text null rather than throwing when one is unset.
        param.put("log_param", log_param + "");
        param.put("log_url", log_url + "");
        param.put("log_requestcode", log_requestcode + "");
        // Uses URL_LOG so that onFailureCallback drops a failed upload instead of redirecting to
        // login a second time.
        startHttp("POST", InterfaceAddress.URL_LOG, param, URL_LOG);
    }

    /**
     * 获取配置接口
     */
    private void GetConfig() {
        // Repeats the id lookup in case the first attempt found nothing; once googleAid is set the
        // call does nothing, and an id fetched now arrives too late for this request.
        getGoogleAid();
        // The push SDK privacy strategy is enabled only here, which is after the privacy dialogs
        // were accepted or skipped.
        PushManager.getInstance().setPrivacyPolicyStrategy(mContext, true);
        try {
            SetTestText(tvTest.getText() + "\n获取服务端配置开始");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> param = getBaseParams();
        LogUtil.e("test_channel", "渠道号：" + param.get("channel"));
        try {
            // mUser is null on a launch without a stored user; the config request is then sent
            // without user_id.
            if (mUser != null) {
                param.put("user_id", mUser.getUser_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean hassim = UtilsHelper.hasSim(mContext);
        // imsi carries only a 1 or 0 SIM-present flag, not a subscriber identity.
        if (hassim) {
            param.put("imsi", "1");
        } else {
            param.put("imsi", "0");
        }
        if (googleAid != null) {
            param.put("gps_adid", googleAid);
        }
        LogUtil.e("test_sim", "是否有SIM卡===" + hassim);
        startHttp("POST", InterfaceAddress.URL_GET_CONFIG, param, URL_GET_CONFIG);
    }

    /**
     * 获取首次使用配置
     */
    private void GetFirstConfig() {
        // Sent with an empty map, without the base parameters; its parsed result has no branch in
        // onSuccessCallback.
        HashMap<String, String> param = new HashMap<>();
        startHttp("POST", InterfaceAddress.URL_GET_CONFIG, param, URL_GET_FIRST_CONFIG);
    }


    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int actionId, String result)
                    throws IOException {
                LogUtil.e("111111===" + result);
                switch (actionId) {
                    case URL_GET_CONFIG:
                        // Config and first-config replies share the ConfigModel response type.
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<ConfigModel>>() {
                                });
                    case URL_GET_USER_ID:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });
                    case URL_GET_FIRST_CONFIG:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<ConfigModel>>() {
                                });
                }
                // URL_LOG and any other unmatched code parse to null.
                return null;
            }

            @Override
            public void onSuccessCallback(int actionId, Object result) {
                switch (actionId) {
                    case URL_GET_USER_ID:
                        // Casting null yields null, so the cast is harmless; the response is read
                        // only inside the non-null branch.
                        ApiObjResponse< UserModel> userModelApiObjResponse = (ApiObjResponse< UserModel>) result;
                        if (result != null) {
                            if (userModelApiObjResponse.isSuccessed()) {
                                try {
                                    SetTestText(tvTest.getText() + "\n获取用户信息成功");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UserModel msg = userModelApiObjResponse.getResult();
                                try {
                                    // A reply without a user_id counts as no user and takes the
                                    // same setNullUserToExit path as an error reply.
                                    if (msg != null && !StringUtils.isEmpty(msg.getUser_id())) {
                                        LogUtil.e("eee", "获得的USER信息不为空，覆盖本地USER信息");
                                        //覆盖旧数据，重新存储
                                        mUser = getSafeUser();
                                        // If the stored user is missing, these copies throw and
                                        // are skipped, and the server user is saved without them.
                                        try{
                                            msg.setMic_identity(mUser.getMic_identity());
                                            msg.setIdentity(mUser.getIdentity());
                                            msg.setIs_online(mUser.getIs_online());
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        mUser = msg;
                                        setUser(mUser);
                                        // Daily retention points are checked against the freshly
                                        // saved user.
                                        addPoint(mUser);
                                    } else {
                                        //用户信息为空，则需要重新登录
                                        ((HalanApplication) getApplication()).setNullUserToExit();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //用户信息为空，则需要重新登录
                                    ((HalanApplication) getApplication()).setNullUserToExit();
                                }


                                // Every outcome of the user-info request, whether success, error
                                // reply or null, continues with GetConfig, so the config reply
                                // decides the next screen.
                                GetConfig();
                            } else {
                                try {
                                    SetTestText(tvTest.getText() + "\n获取用户信息失败---erro=" + userModelApiObjResponse.getMsg());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                showToast(mContext.getStrRes(R.string.user_page_error_net) + userModelApiObjResponse.getMsg());
                                //用户信息为空，则需要重新登录
                                ((HalanApplication) getApplication()).setNullUserToExit();
                                GetConfig();
                            }
                        } else {
                            try {
                                SetTestText(tvTest.getText() + "\n获取用户信息失败---null");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                            //用户信息为空，则需要重新登录
                            ((HalanApplication) getApplication()).setNullUserToExit();
                            GetConfig();
                        }


                        break;

                    case URL_GET_CONFIG:
                        if (result != null) {
                            ApiObjResponse<ConfigModel> configModelApiObjResponse = (ApiObjResponse<ConfigModel>) result;
                            String msg = configModelApiObjResponse.getMsg();
                            if (configModelApiObjResponse.isSuccessed()) {
                                try {
                                    SetTestText(tvTest.getText() + "\n" + getStrRes(R.string.huoqufuwuduanpeizhic));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ConfigModel configModel = configModelApiObjResponse.getResult();
                                // Kept both in the inherited config field and through setConfig
                                // before any screen is opened.
                                config = configModel;
                                setConfig(config);
                                SharedPreferencesUtils.setParam(mContext, "CONFIG_SUCCESS", true);
                                requestPermissionsFinish = true;
                                // Reread from storage rather than reusing the earlier mUser, so
                                // any change made to the stored user during the user-info step is
                                // reflected here.
                                mUser = getUser_2();
                                if (mUser == null) {
                                    jump_login();

                                } else {
                                    //需要完善信息
                                    if (mUser.getIs_imperfect() == 2) {
                                        Intent intent = new Intent(mContext, HPerfectUserInfoActivity.class);
                                        intent.putExtra("wowo_id", mUser.getWowo_id());
                                        intent.putExtra("formType", 1);
                                        launchActivity(intent);
                                    } else {
                                        jump();
                                    }
                                }


                            } else {
                                try {
                                    SetTestText(tvTest.getText() + "\n获取服务端配置失败----erro");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtil.e(mContext.getStrRes(R.string.wangluolianjieshibai_54d10002c860a6928afea4618284c511));
                                //清空用户信息，需要重新登录
                                ((HalanApplication) getApplication()).setNullUserToExit();
                                jump_login();
                            }
                        } else {
                            try {
                                SetTestText(tvTest.getText() + "\n获取服务端配置失败----null");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtil.e("网络连接失败，请彻底关闭APP后重新尝试");
                            // A null body also uploads the last request details through
                            // SubmitNullLog before leaving for login.
                            SubmitNullLog();
                            //清空用户信息，需要重新登录
                            ((HalanApplication) getApplication()).setNullUserToExit();
                            jump_login();
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int actionId, int httpCode, Exception error) {
                // Failures of the log upload are dropped here, so they cannot start a second
                // jump_login after the null-config branch has already finished the activity.
                if (actionId == URL_LOG) {
                    return;
                }
                LogUtil.e("网络连接失败，请手动重试！");
                try {
                    SetTestText(tvTest.getText() + "\n" + getStrRes(R.string.huoqufuwuduanpeizhi) );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //清空用户信息，需要重新登录
                ((HalanApplication) getApplication()).setNullUserToExit();
                // Any other network failure, for user info or config, calls setNullUserToExit on
                // the application and goes to login.
                jump_login();
            }
        };
    }


    public void ToPermission() {
        // All listed permissions are requested in one call; onGranted then continues the same way
        // GoApp does below Android M.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(

                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.CHANGE_WIFI_STATE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.REORDER_TASKS,
                                Manifest.permission.CAMERA,
                                Manifest.permission.ACCESS_NETWORK_STATE

                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        try {
                            SetTestText(tvTest.getText() + "\n权限确认成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_Permiss_OK");
                        // A stored user is first refreshed through GetUserInfo; without one, the
                        // config is fetched directly.
                        mUser = getUser_2();
                        if (mUser == null) {
                            GetConfig();

                        } else {

                            GetUserInfo();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast(mContext.getStrRes(R.string.cigongnengxuyaoninsh_1c576b4b6f7a6381fc27fa7a523d9048));
                        // Closing the splash on denial ends startup, since nothing else starts the
                        // request chain.
                        finish();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShowGlobleMsg = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    private void initUmeng() {
    }

    private void jump_login() {
        try {
            SetTestText(tvTest.getText() + "\n" + getStrRes(R.string.tiaozhuandenglu));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Records the leave-splash event before starting the next activity.
        controlUmeng();
        try {
            // A launchActivity failure only shows a toast; finish still runs, so the splash closes
            // either way.
            launchActivity(HLoginMainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(mContext.getStrRes(R.string.appchushihuashibaiqi_48c6ef0354dca58245f65d2b116b2e39));
        }
        finish();
    }

    private void jump() {
        try {
            SetTestText(tvTest.getText() + "\n" + "跳转首页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        controlUmeng();
        try {
            launchActivity(HMainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(mContext.getStrRes(R.string.appchushihuashibaiqi_48c6ef0354dca58245f65d2b116b2e39));
        }


        finish();
    }

    private void controlUmeng() {
        UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_SplashActivity");
    }

    @Bind(R.id.iv_title) ImageView ivTitle;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.ll_bottom) LinearLayout llBottom;
    /**
     * Bound in initView after setContentView; progress updates read its current text and append a
     * line to it.
     */
    @Bind(R.id.tv_test) TextView tvTest;

    private void GoApp() {
        // From Android M permissions are granted at runtime, so they are requested first; older
        // versions already hold them from install and go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ToPermission();
        } else {
            UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_Permiss_OK");
            mUser = getUser_2();
            if (mUser == null) {
                GetConfig();
            } else {
                GetUserInfo();
            }
        }
    }


    private void SetTestText(String stText) {
    }

    /**
     * Reports retention points at most once per day for each wowo_id, using now_date from the
     * server as the day key.
     */
    private void addPoint(UserModel userModel) {
        if (userModel != null) {
            try {
                String wowo_id = userModel.getWowo_id();
                String register_time = userModel.getRegister_time();
                String now_date = userModel.getNow_date();
                if (wowo_id != null && register_time != null && now_date != null) {
                    // 每天只上报一次
                    String today = (String) SharedPreferencesUtils.getParam(this, "OPEN_POINT" + wowo_id, "");
                    // A stored value equal to now_date means today's point was already sent.
                    if (!now_date.equals(today)) {
                        // Only differences of 1, 3 or 7 fire, and any other value records nothing,
                        // so the check runs again on the next launch. For example, with diff 3 and
                        // a stored value different from now_date, the day-3 events fire and
                        // now_date is saved, so a second launch with the same now_date sends
                        // nothing.
                        long diff = MyCommonUtil.getDifference(register_time, now_date);
                        if (diff == 1) {
                            jointPoint("open_1_time_to_leave");
                            AdjustPointUtil.vestPointEvent("2","k11hya","8uqbb6","tfgqg3","6fdo1f");
                            SharedPreferencesUtils.setParam(this, "OPEN_POINT" + wowo_id, now_date);
                        } else if (diff == 3) {
                            jointPoint("open_3_to_keep_app");
                            AdjustPointUtil.vestPointEvent("2","h28hq8","n3erug","upp72y","s11etp");
                            SharedPreferencesUtils.setParam(this, "OPEN_POINT" + wowo_id, now_date);
                        } else if (diff == 7) {
                            jointPoint("open_7_stayapp");
                            AdjustPointUtil.vestPointEvent("2","kvj679","mcjouk","vhxs26","ben6kp");
                            SharedPreferencesUtils.setParam(this, "OPEN_POINT" + wowo_id, now_date);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getGoogleAid() {
        try {
            if (googleAid == null) {
                // Availability is checked on the calling thread; without Play services no id is
                // fetched and googleAid stays null.
                int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this);
                if (status == ConnectionResult.SUCCESS) {
                    // getAdvertisingIdInfo blocks and may not run on the main thread, so it goes
                    // to a one-off worker thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(HSplashActivity.this);
                                // The result is handed back to the main thread, so googleAid is
                                // only written there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (advertisingIdInfo != null) {
                                                googleAid = advertisingIdInfo.getId();
                                                LogUtil.rd("first-google-" + googleAid);
                                            }

                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.rd("first-google-exception-" + e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
                    // shutdown accepts no further tasks but lets the queued lookup finish, after
                    // which the worker thread ends.
                    executor.shutdown();
                } else {
                    LogUtil.rd("first-google-fail");
                }
            }
        } catch (Exception e) {
            LogUtil.rd("first-google-exception-" + e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Delivered on the main thread, since jump_login touches views and starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpLoginEvent(JumpLoginEvent event) {
        jump_login();
    }
}
