/*
 * Bundles a NIM SDK RecentContact with a UserInfo so both can be passed around as one item. Each
 * starts null and is set separately, and nothing checks that the two belong together.
 */
package com.lorrotro.sweetchat.msg.module;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class RecentContactBean {
    private RecentContact mRecentContact;
    private UserInfo mUserInfo;

    public RecentContact getRecentContact() {
        return mRecentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        mRecentContact = recentContact;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
