/*
 * Settings screen that shows the app version and a city-visibility checkbox taken from the current
 * user, and wires rows for the blacklist, cache clearing, logout and back. Server calls go through
 * startHttp with a request code, and the callback built in initNetCallback uses that same code
 * first to parse the response into a typed ApiObjResponse and then to choose how the result is
 * handled. A user-info result replaces the stored user, and an update result is passed to
 * UpdateManager. RefreshUI runs from both initView and onResume, so the checkbox and version text
 * follow mUser each time the screen returns to the foreground.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ExitAppEvent;
import com.lorrotro.sweetchat.friend.util.VideoCacheUtil;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HSplashActivity;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.update.UpdateManager;
import com.lorrotro.sweetchat.utils.update.UpdateModel;
import com.igexin.sdk.PushManager;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * 系统设置
 */
public class HSettingActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.rl_black)
    RelativeLayout rlBlack;

    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.rl_clean)
    RelativeLayout rlClean;
    @Bind(R.id.rl_city_show_set)
    RelativeLayout rlCityShowSet;
    @Bind(R.id.cb_button)
    CheckBox cbButton;
    @Bind(R.id.tv_exit)
    TextView tvExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private static final int REQUEST_SET_USER_INFO_REQUEST = 108;
    private static final int REQUEST_CHECK_UPDATE_CODE = 666888;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        // Binds again after the layout is set, so the @Bind fields resolve to the views inside
        // activity_setting.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        RefreshUI();
    }


    @Override
    protected void onResume() {
        super.onResume();
        RefreshUI();
    }

    //--- 刷新界面
    private void RefreshUI() {
        //是否显示城市
        if (mUser.getCan_show_city() == 1) {
            // CompoundButton notifies its change listener only when the checked state really
            // changes, so this call sends a request only if the box already has a listener and
            // mUser's value differs from what the box shows.
            cbButton.setChecked(true);
        } else {
            cbButton.setChecked(false);
        }

        // Appending an empty string makes the value a String; a null version name would show as
        // the text "null".
        tvVersion.setText(UtilsHelper.getVersionName(mContext)+"");


    }


    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // The request code passed to startHttp picks the generic type, so the success
                // branch below can cast data to the matching ApiObjResponse; any other code parses
                // to null.
                switch (requestCode) {
                    case REQUEST_SET_USER_INFO_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case REQUEST_CHECK_UPDATE_CODE:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<UpdateModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                closeLoadingDialog();
                switch (requestCode) {
                    // Shared by both user-info setters, since they post with the same request
                    // code.
                    case REQUEST_SET_USER_INFO_REQUEST:
                        ApiObjResponse<UserModel> response = ((ApiObjResponse<UserModel>) data);
                        if (data == null || !response.isSuccessed()) {
                            showToast(response == null ? getString(R.string.setting_failed) : response.getMsg());
                            return;
                        }
                        UserModel userModel = response.getResult();
                        mUser = getUser_2();
                        // A missing user or an empty wowo_id ends the handler without a toast and
                        // leaves mUser as the freshly read stored user.
                        if (userModel == null || StringUtils.isEmpty(userModel.getWowo_id())) {
                            return;
                        } else {
                            // Identity, mic identity and online state are taken from the stored
                            // user rather than the response before the response replaces it and is
                            // persisted through setUser.
                            userModel.setIdentity(mUser.getIdentity());
                            userModel.setMic_identity(mUser.getMic_identity());
                            userModel.setIs_online(mUser.getIs_online());
                            mUser = userModel;
                            setUser(mUser);
                            showToast(getString(R.string.set_success));
                        }
                        break;
                    case REQUEST_CHECK_UPDATE_CODE:
                        ApiObjResponse<UpdateModel> checkresponse = ((ApiObjResponse<UpdateModel>) data);
                        if (checkresponse == null || !checkresponse.isSuccessed()) {
                            showToast(checkresponse == null ? getString(R.string.setting_failed) : checkresponse.getMsg());
                            return;
                        }
                        UpdateModel updateModel = checkresponse.getResult();
                        UpdateManager updateManager = new UpdateManager(mContext);
                        // The parsed update model is handed over unchanged; any dialog or download
                        // is left to UpdateManager.
                        updateManager.updateCallme(updateModel);
                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int statusCode, Exception e) {
                // One generic failure toast is used for both request codes, and the loading dialog
                // is closed first so it never stays up after an error.
                closeLoadingDialog();
                showToast(getString(R.string.setting_failed));
            }
        };
    }


    @Override
    public void initParam() {
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
        //退出登录
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout steps run in this order: broadcast the exit event, clear the app-level
                // user, unbind the push alias for this wowo_id, leave IM, set the preference flag
                // and open the splash screen. These all happen before any third-party sign-out is
                // tried.
                EventUtil.post(new ExitAppEvent());
                //清除本地的用户信息,并且退出到登录界面
                ((HalanApplication) getApplication()).setNullUserToExit();
                PushManager.getInstance().unBindAlias(mContext, mUser.getWowo_id(), true);
                //退出IM登录
                YxLoginManager.getInstance().logOut(mContext);
                SharedPreferencesUtils.setParam(mContext, "YONG_DIALOG_CAN_SHOW", true);

                //跳转到启动界面
                launchActivity(HSplashActivity.class);

                // Third-party sign-outs sit inside try/finally, so an exception from any SDK is
                // only printed and the activity still finishes.
                try {
                    // 退出facebook
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    // Facebook logout is called only when a token exists and has not expired.
                    boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                    if (isLoggedIn) {
                        LoginManager.getInstance().logOut();
                    }
                    // 退出twitter
                    SessionManager<TwitterSession> sessionManager = TwitterCore.getInstance().getSessionManager();
                    if (sessionManager != null) {
                        sessionManager.clearActiveSession();
                    }

                    //关闭Google登陆
                    GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(mContext);
                    // Google sign-out happens only if an account is signed in; the client is
                    // rebuilt with email and ID-token options that use the app's server client id.
                    if (googleSignInAccount != null) {
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestIdToken(getString(R.string.google_server_client_id))
                                .build();
                        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(mContext, gso);
                        googleSignInClient.signOut();
                    }
                    //埋点
                    goPoint("own_outLogin");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();
                }
            }
        });
        //是否显示城市
        cbButton.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton
                                                 buttonView, boolean isChecked) {
                // Sends 1 when checked and 0 when unchecked; mUser changes only after the server
                // answers through the user-info success branch. The tracking point is recorded on
                // every toggle.
                if (isChecked) {
                    SetUserInfo_CanShowCity(1);
                } else {
                    SetUserInfo_CanShowCity(0);
                }
                goPoint("own_address");
            }
        });
        //黑名单
        rlBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HBlackActivity.class);
                goPoint("own_set_black");
            }
        });
        //清除缓存
        rlClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();

                // Glide's clearDiskCache has to run off the main thread, so the work goes to a
                // background task. An IOException from the video cache is caught so it cannot fail
                // that task.
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Glide.get(mContext).clearDiskCache();
                        try {
                            VideoCacheUtil.cleanVideoCacheDir(mContext);
                        } catch (IOException eIOException) {
                            eIOException.printStackTrace();
                        }
                        return null;
                    }
                }).onSuccess(new Continuation<Void, Void>() {
                    // The continuation runs on the UI thread executor because it touches the
                    // dialog and shows a toast. onSuccess runs it only when the background task
                    // did not fault.
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        closeLoadingDialog();
                        showToast(getString(R.string.success_clean));
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                // Recorded right away when the row is tapped, before the background cleaning
                // finishes.
                goPoint("own_delCache");
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
    }

    // 设置是否显示城市
    private void SetUserInfo_CanShowCity(int can_show_city) {
        // Base params plus the user id and the flag as a string; the response is handled in the
        // REQUEST_SET_USER_INFO_REQUEST branch.
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("can_show_city", can_show_city + "");
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, REQUEST_SET_USER_INFO_REQUEST);
    }

    // 设置不听取陌生人私聊
    private void SetUserInfo_NoStrangerMsg(int no_stranger_msg) {
        // Posts to the same endpoint with the same request code as the city setting, so its result
        // goes through the same user-merge branch.
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("no_stranger_msg", no_stranger_msg + "");
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, REQUEST_SET_USER_INFO_REQUEST);
    }


    /**
     * 版本检查
     */
    private void checkUpdate() {
        showLoadingDialog(false);
        // Sends the installed version code and name; the reply is handled in the
        // REQUEST_CHECK_UPDATE_CODE branch.
        HashMap<String, String> params = getBaseParams();
        params.put("versionCode", String.valueOf(UtilsHelper.getVersionCode(mContext)));
        params.put("versionName", UtilsHelper.getVersionName(mContext));
        startHttp("POST", InterfaceAddress.URL_CHECK_UPDATE, params, REQUEST_CHECK_UPDATE_CODE);
    }


    public String getCacheSize(Context context) {
        try {
            // Measures Glide's default internal disk cache folder under the app cache dir; any
            // exception gives an empty string instead of a size.
            String cacheDir = context.getCacheDir() + "/image_manager_disk_cache";
            return getFormatSize(getFolderSize(new File(cacheDir)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 计算文件夹大小
     */
    private long getFolderSize(File file) throws Exception {
        // Adds up file lengths, recursing into subdirectories. If listFiles returns null, the loop
        // throws inside the try, the error is printed, and the total gathered so far (0 at the top
        // level) is returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File childFile : fileList) {
                if (childFile.isDirectory()) {
                    size = size + getFolderSize(childFile);
                } else {
                    size = size + childFile.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /****
     * 格式化单位
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit below 1. For example, 1536 bytes
        // gives kiloByte 1.5, megaByte below 1, so "1.50KB". 500 bytes returns "500.0Byte",
        // because a double is concatenated.
        double kiloByte = size / 1024;

        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString before BigDecimal rounds half-up to 2 places on the
            // printed decimal value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Anything at or above 1 TB is reported in TB, with no larger unit.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
