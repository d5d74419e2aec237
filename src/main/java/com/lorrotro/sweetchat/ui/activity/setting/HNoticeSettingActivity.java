/*
 * Shows the notification switches and keeps them in step with stored settings. initViewState sets
 * each switch from a SettingManager value or from the cached user's signin_remind, with 1 meaning
 * on. initListener writes each change back as 1 or 0. Sound and vibrate changes also call
 * setConfig, friend and stranger changes only store the value, and the sign-in switch sends a
 * request whose success copies the switch state into the saved user. One row opens the system
 * notification screen, choosing the intent by Android version, and the go-to label opens
 * permission settings.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.manager.SettingManager;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.Util;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.util.HashMap;

public class HNoticeSettingActivity extends BaseActivity {

    /**
     * Request code for the sign-in reminder update; mCallback uses it to choose the parser and the
     * success handling.
     */
    private static final int REQUEST_MODIFY_USER_INFO = 100001;

    /**
     * ButterKnife.bind fills these fields after setContentView, so they are null before that.
     */
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;

    @Bind(R.id.switch_sound_btn)
    SwitchButton mSwitchSoundBtn;
    @Bind(R.id.switch_shake_btn)
    SwitchButton mSwitchShakeBtn;
    @Bind(R.id.switch_friend)
    SwitchButton mSwitchFriend;
    @Bind(R.id.switch_stranger)
    SwitchButton mSwitchStranger;
    @Bind(R.id.switch_sign)
    SwitchButton mSwitchSign;
    @Bind(R.id.rl_get_new_msg_notice)
    RelativeLayout rlGetNewMsgNotice;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.go_to_tv)
    TextView mGoToTv;

    @Override
    public void initValue() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.actrivity_notice_setting);
        ButterKnife.bind(this);
        initViewState();
    }

    /**
     * Only a stored 1 turns a switch on; 0 or any other number leaves it off.
     */
    private void initViewState() {
        int soundStatus = SettingManager.getInstance().getMsgNoticeSound(HNoticeSettingActivity.this);
        mSwitchSoundBtn.setChecked(soundStatus == 1);
        int shakeStatus = SettingManager.getInstance().getMsgNoticeVibrate(this);
        mSwitchShakeBtn.setChecked(shakeStatus == 1);
        int friendStatus = SettingManager.getInstance().getFriendApplyNotice(this);
        mSwitchFriend.setChecked(friendStatus == 1);
        int strangerStatus = SettingManager.getInstance().getStarangerNotice(this);
        mSwitchStranger.setChecked(strangerStatus == 1);
        // Unlike the other switches, this value comes from mUser, which onSuccessCallback updates
        // after the server accepts a change.
        int signInRemind = mUser.getSignin_remind();
        mSwitchSign.setChecked(signInRemind == 1);

        mGoToTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingManager.openPermissionSetting(mContext);
            }
        });
    }

    @Override
    public void initListener() {
        rlGetNewMsgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pkg goes into both package extras, and uid goes into both the channel id extra
                // and the app_uid extra.
                ApplicationInfo appInfo = mContext.getApplicationInfo();
                String pkg = mContext.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    // Every device at Lollipop or above takes this branch, so one intent carries
                    // the extras for both the 8.0 and the 5.0 to 7.0 settings screens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // android 8.0引导
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                        intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                        // android 5.0-7.0
                        intent.putExtra("app_package", pkg);
                        intent.putExtra("app_uid", uid);
                        mContext.startActivityForResult(intent, 0);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        // android 4.4
                        Intent intent = new Intent();
                        // Reached only on API 19 exactly; it opens this app's details page through
                        // a package: URI.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + Util.getMyPackageName(mContext)));
                        mContext.startActivityForResult(intent, 0);
                    } else {
                        // 其他
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        // Below API 19 the generic settings screen is the target.
                        mContext.startActivityForResult(intent, 0);
                    }
                } catch (Exception e) {
                    // Any exception from building or starting the chosen intent falls back to the
                    // generic settings screen, which has no further fallback.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    mContext.startActivityForResult(intent, 0);
                }
            }
        });

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });

        mSwitchSoundBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Storing 1 or 0 matches the check in initViewState; for example, turning sound on
                // stores 1, and the switch reopens checked. setConfig is called after every sound
                // or vibrate change.
                SettingManager.getInstance().setMsgNoticeSound(mContext, isChecked ? 1 : 0);
                SettingManager.getInstance().setConfig(mContext);
            }
        });
        mSwitchShakeBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SettingManager.getInstance().setMsgNoticeVibrate(mContext, isChecked ? 1 : 0);
                SettingManager.getInstance().setConfig(mContext);
            }
        });
        mSwitchFriend.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Friend and stranger changes only store the value, with no setConfig call after
                // them.
                SettingManager.getInstance().setFriendApplyNotice(mContext, isChecked ? 1 : 0);
            }
        });
        mSwitchStranger.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SettingManager.getInstance().setStarangerNotice(mContext, isChecked ? 1 : 0);
            }
        });
        mSwitchSign.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle sends one request behind a loading dialog; the saved user is not
                // changed until the server replies.
                modifyInfo(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int flag, String returnJson) throws IOException {
                Object object = null;
                switch (flag) {
                    case REQUEST_MODIFY_USER_INFO:
                        object = JSON.parseObject(returnJson, new TypeReference<ApiStringResponse>() {
                        });
                        break;
                }
                return object;
            }

            @Override
            public void onSuccessCallback(int flag, Object object) {
                closeLoadingDialog();
                switch (flag) {
                    case REQUEST_MODIFY_USER_INFO: {
                        ApiStringResponse stringResponse = (ApiStringResponse) object;
                        // When the response is null or unsuccessful nothing is shown: the switch
                        // keeps its new position while the saved user keeps the old value.
                        if (stringResponse != null && stringResponse.isSuccessed()) {
                            // The saved value is read from the switch when the reply arrives
                            // rather than from the request, and mUser is refreshed from getUser_2
                            // before setUser writes the change.
                            int status = mSwitchSign.isChecked() ? 1 : 0;
                            mUser = getUser_2();
                            mUser.setSignin_remind(status);
                            setUser(mUser);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int flag, int ret, final Exception e) {
                closeLoadingDialog();
                // Any failed request shows the network-failure string, and the switch stays as the
                // user left it.
                showToast(mContext.getStrRes(com.lorrotro.sweetchat.R.string.wangluolianjieshibai_8295fffceea9eba2a652ab001b44c9aa));
            }
        };
    }

    /**
     * Sends status as the string "1" or "0", together with the base parameters and the cached
     * user's id.
     */
    private void modifyInfo(int status) {
        // The dialog is closed in either the success or the failure callback of mCallback.
        showLoadingDialog(false);
        HashMap<String, String> hashMap = getBaseParams();
        hashMap.put("user_id", mUser.getUser_id());
        hashMap.put("signin_remind", "" + status);
        startHttp("POST", InterfaceAddress.URL_MODIFY_USERINFO, hashMap, REQUEST_MODIFY_USER_INFO);
    }
}
