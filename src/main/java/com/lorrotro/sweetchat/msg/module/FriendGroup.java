/*
 * Container splitting friends into online and offline lists. Both lists are null until set, and
 * the getters return the stored references directly.
 */
package com.lorrotro.sweetchat.msg.module;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class FriendGroup extends BaseModel {
    List<FriendBean> online_user;
    List<FriendBean> offline_user;

    public void setOnline_user(List<FriendBean> online_user) {
        this.online_user = online_user;
    }

    public void setOffline_user(List<FriendBean> offline_user) {
        this.offline_user = offline_user;
    }

    public List<FriendBean> getOnline_user() {
        return online_user;
    }

    public List<FriendBean> getOffline_user() {
        return offline_user;
    }
}
