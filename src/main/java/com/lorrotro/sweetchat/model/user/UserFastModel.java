/*
 * Holds a token, a phone and an isRegister string together with a nested UserModel in userinfo.
 * isRegister is text rather than a boolean, and userinfo is null until setUserinfo runs, so
 * callers must check it before use.
 */
package com.lorrotro.sweetchat.model.user;

import com.lorrotro.sweetchat.base.BaseModel;

public class UserFastModel extends BaseModel {

    String token;
    String phone;
    String isRegister;
    UserModel userinfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public UserModel getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserModel userinfo) {
        this.userinfo = userinfo;
    }
}
