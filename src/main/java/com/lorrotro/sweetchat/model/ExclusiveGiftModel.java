/*
 * Holds a name, an xi_lie string, a ukey string, an is_huang_guan flag and a list of
 * GiftRecordModel entries, each with one getter and setter.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;

import java.util.List;

public class ExclusiveGiftModel extends BaseModel {

    private String name;
    private String xi_lie;
    /**
     * gift_list is stored and returned as the same list object, so edits made through getGift_list
     * change this model.
     */
    private List<GiftRecordModel> gift_list;
    /**
     * is_huang_guan defaults to false; from its getter isIs_huang_guan, JavaBeans introspection
     * derives the property name is_huang_guan.
     */
    private boolean is_huang_guan;
    private String ukey;

    public String getXi_lie() {
        return xi_lie;
    }

    public void setXi_lie(String xi_lie) {
        this.xi_lie = xi_lie;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GiftRecordModel> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<GiftRecordModel> gift_list) {
        this.gift_list = gift_list;
    }

    public boolean isIs_huang_guan() {
        return is_huang_guan;
    }

    public void setIs_huang_guan(boolean is_huang_guan) {
        this.is_huang_guan = is_huang_guan;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }
}
