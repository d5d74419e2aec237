/*
 * Opens HChatActivity for a NIM account, passing that account's NimUserInfo as the nimUserInfo
 * extra. startSendMsg first asks the SDK for user info it already holds. If none comes back, it
 * fetches the info from the server and opens the chat from the async callback. An empty account
 * shows a toast and stops there.
 */
package com.lorrotro.sweetchat.msg.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HChatActivity;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class YxSendMsgManager {


    private static YxSendMsgManager mSendManager;

    private UserModel mUserModel;

    public static YxSendMsgManager getInstance(){
        if(mSendManager ==null){
            mSendManager = new YxSendMsgManager();
        }
        return mSendManager;
    }

    public void startSendMsg(Context context,String account){
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(context, context.getResources().getString(R.string.idweikongwufafasongx_47de257648b030e028e438a3076bf534), Toast.LENGTH_SHORT).show();
            return;
        }
        NimUserInfo myUserInfo = getUserInfoByAccount(account);
        if (myUserInfo != null) {
            openSendMsgActivity(context,myUserInfo);
        } else {

            // The activity opens later, from the fetch callback, and only if that fetch succeeds.
            toServerUserINfoByAccount(context,account);
        }
    }

    private NimUserInfo getUserInfoByAccount(String account){
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    private void toServerUserINfoByAccount(final Context context,String account){
        // fetchUserInfo takes a list, so the single account is wrapped in one.
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // Only the first entry is used; an empty result opens nothing and tells the user
                // nothing.
                if (param.size()>0){
                    NimUserInfo myUserInfo = param.get(0);
                    openSendMsgActivity(context,myUserInfo);
                }
            }

            @Override
            public void onFailed(int i) {
                // Failures and exceptions are only logged, so no activity opens.
                LogUtil.e("test_msg","获取IM用户信息失败:"+i);
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.e("test_msg","cccccccccc："+throwable.getMessage());
            }
        });
    }


    private void openSendMsgActivity(Context context,NimUserInfo myUserInfo){
        Intent intent = new Intent(context, HChatActivity.class);
        // The receiving activity must read the info back under the same nimUserInfo key.
        intent.putExtra("nimUserInfo",myUserInfo);
        // No new-task flag is set, so the context given here needs to be an Activity.
        context.startActivity(intent);
    }

}
