package com.lorrotro.sweetchat.msg.activity;

import android.text.TextUtils;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.msg.share.ImLog;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.ui.activity.StoreActivity;

/**
 * 处理 wowo_dp:// 链接的跳转页面
 */

public class HJumpActivity extends BaseActivity {
    @Override
    public void initParam() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {
        try {
            String str = getIntent().getDataString();
            if (!TextUtils.isEmpty(str)) {
                // Data with any other prefix falls through silently, with no toast.
                if (str.startsWith("wowo_dp://")) {
                    String[] strings = str.split("wowo_dp://");

                    if(strings != null && strings.length > 1){
                        String headStr = strings[1];
                        ImLog.log("headStr="+headStr);
                        // This is a substring test, so any path containing "decorate" matches.
                        if(headStr.contains("decorate")){
                            launchActivity(StoreActivity.class);
                        } else {
                            //无此职能
                            ToastHelper.showToast(this,mContext.getStrRes(R.string.tiaozhuancanshumeiyo_40706b1d4c994460e0696ea5a58544e6));
                        }
                    } else {
                        //参数不对
                        ToastHelper.showToast(this,mContext.getStrRes(R.string.canshubudui_47c0113d0eab68896e3a30098b4b1ab3));
                    }

                }
            } else {
                //参数为空
                ToastHelper.showToast(this,mContext.getStrRes(R.string.canshuweikong_8bf6d5abb1b26cdf40acbe39ca945700));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This runs on every path, including after a caught exception.
        finish();
    }

    @Override
    public void initNetCallback() {

    }
}
