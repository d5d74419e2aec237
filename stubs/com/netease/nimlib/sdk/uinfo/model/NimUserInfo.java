// Stand-in for NetEase IM (com.netease.nimlib.sdk.uinfo.model.NimUserInfo): an account's profile held by the IM server.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
    String getSignature();

    String getEmail();

    String getBirthday();

    String getMobile();

    String getExtension();
}
