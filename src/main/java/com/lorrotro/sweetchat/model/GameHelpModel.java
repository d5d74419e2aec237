/*
 * Holds a game_type plus body text and a title in three languages, each language in its own string
 * field with plain accessors.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class GameHelpModel extends BaseModel {

    String game_type;
    /**
     * zh, en and ar hold body text, while the matching *_title fields hold titles. Nothing falls
     * back between languages, so a missing ar stays null instead of borrowing en.
     */
    String zh;
    String en;
    String ar;
    String zh_title;
    String en_title;
    String ar_title;

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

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

    public String getZh_title() {
        return zh_title;
    }

    public void setZh_title(String zh_title) {
        this.zh_title = zh_title;
    }

    public String getEn_title() {
        return en_title;
    }

    public void setEn_title(String en_title) {
        this.en_title = en_title;
    }

    public String getAr_title() {
        return ar_title;
    }

    public void setAr_title(String ar_title) {
        this.ar_title = ar_title;
    }
}
