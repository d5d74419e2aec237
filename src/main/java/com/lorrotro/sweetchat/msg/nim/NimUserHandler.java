/*
 * Holds the current account id, that account's profile and a cache of profiles keyed by account,
 * all in one lazily created instance. init loads the profile for whatever account setMyAccount
 * stored, then registers userInfoUpdateObserver, which fills the cache from SDK update pushes.
 * getmMyAccount falls back to the "LOGIN_INFO"/"USER_ACOUNT" preference when no id is set, and
 * getUserInfo uses it on first request. init reads mMyAccount without that fallback, so
 * setMyAccount should come before it.
 */
package com.lorrotro.sweetchat.msg.nim;

import android.text.TextUtils;

import com.lorrotro.sweetchat.msg.share.NimUIKit;
import com.lorrotro.sweetchat.utils.msg_util.SharedPreferencesUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NimUserHandler {
    private static final String TAG = NimUserHandler.class.getSimpleName();

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile NimUserHandler instance;

    private String mMyAccount;

    private NimUserInfo mUserInfo;

    //用户信息
    private Map<String, NimUserInfo> accountUserMap = new ConcurrentHashMap<>();


    public static NimUserHandler getInstance() {
        if (instance == null) {
            synchronized (NimUserHandler.class) {
                if (instance == null) {
                    instance = new NimUserHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live cache itself, so callers see later updates and can change its entries.
     */
    public Map<String, NimUserInfo> getAccoutMap() {
        return accountUserMap;
    }

    public void init() {
        mUserInfo = NIMClient.getService(UserService.class).getUserInfo(mMyAccount);
        registerObservers(true);
    }

    /**
     * 注册/注销用户信息更新监听
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);
    }

    /**
     * 用户信息更新监听
     */
    private Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> userInfos) {
            // Null or empty pushes are ignored.
            if (userInfos == null || userInfos.isEmpty()) return;

            if (userInfos == null) return;

            for (NimUserInfo nimUserInfo : userInfos) {
                // Entries are replaced per account, so the latest push wins; nothing is removed
                // except by clearUserCache.
                accountUserMap.put(nimUserInfo.getAccount(), nimUserInfo);
            }
        }
    };

    public void clearCache() {
        clearUserCache();
    }

    public void clearUserCache() {
        accountUserMap.clear();
    }

    public void setMyAccount(String accountId) {
        mMyAccount = accountId;
    }

    public String getmMyAccount() {
        // An empty string counts as unset just like null; the value read from preferences is kept
        // in the field for later calls.
        if (TextUtils.isEmpty(mMyAccount)) {
            mMyAccount = SharedPreferencesUtil.getStringSharedPreferences(NimUIKit.getContext(),
                    "LOGIN_INFO",
                    "USER_ACOUNT");
        }
        return mMyAccount;
    }

    public void setUserInfo(NimUserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public NimUserInfo getUserInfo() {
        // Only a null field triggers the SDK lookup; afterwards the same object is returned, since
        // the update observer writes to the map, not to mUserInfo.
        if (mUserInfo == null) {
            String currentAccount = getmMyAccount();
            mUserInfo = NIMClient.getService(UserService.class).getUserInfo(currentAccount);
        }
        return mUserInfo;
    }

    public interface OnInfoUpdateListener {
        void myInfoUpdate();
    }
}
