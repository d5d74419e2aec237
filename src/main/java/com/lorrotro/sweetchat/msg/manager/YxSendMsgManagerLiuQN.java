/*
 * Opens HChatActivity for a NIM account, passing its NimUserInfo as the nimUserInfo extra and the
 * caller's isTask flag as the isTask extra. Locally held user info is used when the SDK returns
 * it. Otherwise the info is fetched from the server and the chat opens from the callback. An empty
 * account shows a toast through ToastHelper and stops.
 */
package com.lorrotro.sweetchat.msg.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HChatActivity;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class YxSendMsgManagerLiuQN {


    private static YxSendMsgManagerLiuQN mSendManager;

    private UserModel mUserModel;

    public static YxSendMsgManagerLiuQN getInstance(){
        if(mSendManager ==null){
            mSendManager = new YxSendMsgManagerLiuQN();
        }
        return mSendManager;
    }

    /**
     * isTask is only carried through to the activity and has no effect on the lookup.
     */
    public void startSendMsg(final Context context, String account, boolean isTask){
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showToast(context, context.getResources().getString(R.string.idweikongwufafasongx_47de257648b030e028e438a3076bf534));
            return;
        }
        NimUserInfo myUserInfo = getUserInfoByAccount(account);
        if (myUserInfo != null) {
            openSendMsgActivity(context,myUserInfo,isTask);
        } else {

            toServerUserINfoByAccount(context,account,isTask);
        }
    }

    private NimUserInfo getUserInfoByAccount(String account){
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /**
     * isTask is never reassigned, which lets the anonymous callback capture it.
     */
    private void toServerUserINfoByAccount(final Context context,String account,boolean isTask){
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // Only the first fetched entry is used; an empty list opens nothing.
                if (param.size()>0){
                    NimUserInfo myUserInfo = param.get(0);
                    openSendMsgActivity(context,myUserInfo,isTask);
                }
            }

            // Failures and exceptions are dropped silently, so nothing opens and nothing is
            // logged.
            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }


    private void openSendMsgActivity(Context context,NimUserInfo myUserInfo,boolean isTask){
        Intent intent = new Intent(context, HChatActivity.class);
        intent.putExtra("nimUserInfo",myUserInfo);
        // The receiving activity reads the flag under the isTask key, next to nimUserInfo.
        intent.putExtra("isTask",isTask);
        // No new-task flag is set, so the context given here needs to be an Activity.
        context.startActivity(intent);
    }

}
