/*
 * Mutable holder for one chat's context. The peer account and session type identify the
 * conversation, and the two NimUserInfo fields carry the peer's and the user's own profiles. Every
 * field starts null and the setters do no checks, so readers must handle fields that were never
 * filled.
 */
package com.lorrotro.sweetchat.msg.module;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 聊天会话: the other account, its session type and both users' NIM info.
 */
public class ChatSession {
    private SessionTypeEnum mSessionType;
    private String mChatAccount;
    private NimUserInfo mChatInfo;
    private NimUserInfo mMyInfo;

    public SessionTypeEnum getSessionType() {
        return mSessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        mSessionType = sessionType;
    }

    public String getChatAccount() {
        return mChatAccount;
    }

    public void setChatAccount(String chatAccount) {
        mChatAccount = chatAccount;
    }

    public NimUserInfo getChatInfo() {
        return mChatInfo;
    }

    public void setChatInfo(NimUserInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    public NimUserInfo getMyInfo() {
        return mMyInfo;
    }

    public void setMyInfo(NimUserInfo myInfo) {
        mMyInfo = myInfo;
    }
}
