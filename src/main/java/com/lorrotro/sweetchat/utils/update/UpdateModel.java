/*
 * Carries version update details: download address, server version code, forced flag, package md5,
 * update notes and package file name. Each field has a plain getter and setter with no checking or
 * defaults, so the ints start at 0 and the strings at null until they are set.
 */
package com.lorrotro.sweetchat.utils.update;

import com.lorrotro.sweetchat.base.BaseModel;

/**
 * 版本更新信息
 */
public class UpdateModel extends BaseModel {

    private String apk_url;//安装包地址
    private int versionCode;//服务端版本号
    private int forced;//1 强制更新
    private String md5;//安装包 md5
    private String msg;//更新说明
    private String uploadApkName;//安装包文件名（不含 .apk）

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUploadApkName() {
        return uploadApkName;
    }

    public void setUploadApkName(String uploadApkName) {
        this.uploadApkName = uploadApkName;
    }
}
