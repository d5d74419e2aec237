// Stand-in for NetEase IM (com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum): profile fields that can be updated.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name("name"), AVATAR("avatar"), SIGNATURE("sign"), GENDER("gender"), EMAIL("email"), BIRTHDAY("birth"), MOBILE("mobile"), EXTEND("ex");

    private final String key;

    UserInfoFieldEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
