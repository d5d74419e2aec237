/*
 * Holds one text in three languages, zh, en and ar, as separate strings; choosing among them is
 * left to callers, with no fallback when one is null.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class LanguageModel extends BaseModel {

    String zh;
    String en;
    String ar;

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }
}
