/*
 * Wraps NIM login and logout behind a lazily created singleton. login builds a LoginInfo from the
 * account and token and starts the SDK request through loginR, which relays each SDK outcome to
 * the caller's callback, then keeps the returned future in loginRequest. On success, the account
 * and token go into the LOGIN_INFO preferences, and the account and user info go to
 * NimUserHandler. logOut blanks those same preferences and that handler state before calling the
 * SDK logout.
 */
package com.lorrotro.sweetchat.msg.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lorrotro.sweetchat.msg.nim.NimUserHandler;
import com.lorrotro.sweetchat.msg.share.ImLog;
import com.lorrotro.sweetchat.utils.msg_util.SharedPreferencesUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class YxLoginManager {

    private static YxLoginManager mLogManager;


    /**
     * Holds the login future; the failure and exception paths reset it to null, while success
     * leaves it set.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    public static YxLoginManager getInstance(){
        // Created on first call with no locking.
        if(mLogManager ==null){
            mLogManager = new YxLoginManager();
        }
        return mLogManager;
    }


    /**
     * 云信登录
     */
    public void login(final Context context, String imyxId, String imToken) {
        ImLog.log("---->account="+imyxId);
        // The returned future is kept in loginRequest. Failures and exceptions are logged and the
        // request is cleared, so nothing is saved unless login succeeds.
        loginRequest = login(new LoginInfo(imyxId, imToken), new RequestCallback<LoginInfo>() {

            @Override
            public void onException(Throwable arg0) {
                ImLog.log("---->login exception="+arg0);
                loginRequest = null;
            }

            @Override
            public void onFailed(int code) {
                ImLog.log("---->login failed, code="+code);
                loginRequest = null;
            }

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The account and token are saved before the user info is handed to
                // NimUserHandler.
                saveLoginInfo(context,loginInfo);
                // The lookup uses the account from the LoginInfo the SDK returned, and the result
                // is passed on exactly as returned.
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(loginInfo.getAccount());
                NimUserHandler.getInstance().setUserInfo(userInfo);
            }
        });
    }

    private void saveLoginInfo(Context context,LoginInfo loginInfo){
        // logOut writes blanks to the same LOGIN_INFO keys, USER_ACOUNT and USER_TOKEN, so a key
        // change must be made in both places.
        SharedPreferencesUtil.setStringSharedPreferences(context,"LOGIN_INFO","USER_ACOUNT",loginInfo.getAccount());
        SharedPreferencesUtil.setStringSharedPreferences(context,"LOGIN_INFO","USER_TOKEN",loginInfo.getToken());

        NimUserHandler.getInstance().setMyAccount(loginInfo.getAccount());
    }

    /**
     * A thin pass-through to loginR, which does the work.
     */
    private static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        return loginR(info, callback);
    }

    private static AbortableFuture<LoginInfo> loginR(LoginInfo info, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(info);
        // Each SDK outcome is forwarded unchanged to the caller's callback.
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable error) {
                callback.onException(error);
            }
        });
        // Returned so that login can store the future in loginRequest.
        return loginRequest;
    }


    /**
     * 云信退出
     * @param context
     */
    public void logOut(Context context){
        // Glide's clearMemory must run on the main thread, so logOut has to be called from there.
        Glide.get(context).clearMemory();// 清理内存

        // Blank strings are written rather than the keys being removed, so readers find an empty
        // account and token.
        SharedPreferencesUtil.setStringSharedPreferences(context,"LOGIN_INFO","USER_ACOUNT","");
        SharedPreferencesUtil.setStringSharedPreferences(context,"LOGIN_INFO","USER_TOKEN","");

        NimUserHandler.getInstance().setMyAccount("");
        NimUserHandler.getInstance().clearCache();
        // The SDK logout runs last, after local state has been cleared.
        NIMClient.getService(AuthService.class).logout();
    }

}
