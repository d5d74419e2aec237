/*
 * Mutable holder for one user id and nickname pair. Both strings stay null until their setters
 * run, and nothing here validates or derives values.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class FriendAtModel extends BaseModel{
    private String wowo_id;
    private String nickname;

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
