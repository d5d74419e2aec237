// Stand-in for NetEase IM: an account's profile, read from the store's JSON.
package com.netease.nimlib.standin;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * All fields are read once from the JSON text, so a profile never changes after it is built. The
 * store's keys sign, birth and ex fill signature, birthday and extension.
 */
class NimUserInfoImpl implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;
    private final String signature;
    private final String email;
    private final String birthday;
    private final String mobile;
    private final String extension;

    NimUserInfoImpl(String text) {
        JSONObject json = JSONObject.parseObject(text);
        account = json.getString("account");
        name = json.getString("name");
        avatar = json.getString("avatar");
        signature = json.getString("sign");
        email = json.getString("email");
        birthday = json.getString("birth");
        mobile = json.getString("mobile");
        extension = json.getString("ex");
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getExtension() {
        return extension;
    }
}
