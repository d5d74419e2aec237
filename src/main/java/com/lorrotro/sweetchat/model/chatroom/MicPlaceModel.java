/*
 * Describes one mic seat as a mutable record that also serves as a multi-type list item:
 * getItemType hands the adapter the left_right value, so the row layout picked for a seat follows
 * whatever that field holds. Most fields start from explicit initializers rather than bare Java
 * defaults, so a freshly built seat already has is_null 1, is_lock 0, mic_state 1 and time -1
 * before any setter runs. The class does no checking or syncing between fields; callers must keep
 * related ones such as mic_user_id and mic_nickname consistent themselves.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.sweetchat.base.BaseModel;

public class MicPlaceModel extends BaseModel implements MultiItemEntity {

    int mic_num;
    /**
     * Also returned by getItemType; with no setter call it is 0, so an untouched seat reports item
     * type 0.
     */
    int left_right;
    boolean is_leave;
    boolean ischecked;
    /**
     * These initializers apply to each new instance; for example new MicPlaceModel().getTime()
     * returns -1 and getIs_null() returns 1 until the matching setter changes them.
     */
    int is_null = 1;
    int is_lock = 0;
    /**
     * The five mic_ String fields start as empty strings and so read "" rather than null on a
     * fresh seat, while mic_def_icon and gift_icon have no initializer and read null.
     */
    String mic_icon = "";
    String mic_nickname = "";
    String mic_user_id = "";
    String mic_wowo_id = "";
    String mic_head_id = "";
    int mic_state = 1;
    int heart_num = 0;
    int mic_like = 0;
    int mic_type = 0;
    int time = -1;
    /**
     * A long, unlike the other numeric fields, so values above the int range fit without
     * truncation.
     */
    long mic_token = 0;
    int is_select = 0;
    int sex = 0;
    String mic_def_icon;
    int cf_lv = 0;
    int ml_lv = 0;
    int zx_lv = 0;

    public int getZx_lv() {
        return zx_lv;
    }

    public void setZx_lv(int zx_lv) {
        this.zx_lv = zx_lv;
    }

    public int getCf_lv() {
        return cf_lv;
    }

    public void setCf_lv(int cf_lv) {
        this.cf_lv = cf_lv;
    }

    public int getMl_lv() {
        return ml_lv;
    }

    public void setMl_lv(int ml_lv) {
        this.ml_lv = ml_lv;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLeft_right() {
        return left_right;
    }

    public void setLeft_right(int left_right) {
        this.left_right = left_right;
    }

    public int getDef_type() {
        return def_type;
    }

    public void setDef_type(int def_type) {
        this.def_type = def_type;
    }

    /**
     * def_type and the three gift_ fields further down sit between accessor groups; field order
     * does not affect behavior.
     */
    int def_type;

    public String getMic_def_icon() {
        return mic_def_icon;
    }

    public void setMic_def_icon(String mic_def_icon) {
        this.mic_def_icon = mic_def_icon;
    }


    public boolean isIs_leave() {
        return is_leave;
    }

    public void setIs_leave(boolean is_leave) {
        this.is_leave = is_leave;
    }

    public int getMic_type() {
        return mic_type;
    }

    public void setMic_type(int mic_type) {
        this.mic_type = mic_type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getMic_token() {
        return mic_token;
    }

    public void setMic_token(long mic_token) {
        this.mic_token = mic_token;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public int getGift_price() {
        return gift_price;
    }

    public void setGift_price(int gift_price) {
        this.gift_price = gift_price;
    }

    int gift_type;
    String gift_icon;
    int gift_price;

    public int getMic_num() {
        return mic_num;
    }

    public void setMic_num(int mic_num) {
        this.mic_num = mic_num;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getMic_head_id() {
        return mic_head_id;
    }

    public void setMic_head_id(String mic_head_id) {
        this.mic_head_id = mic_head_id;
    }

    public int getMic_like() {
        return mic_like;
    }

    public void setMic_like(int mic_like) {
        this.mic_like = mic_like;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getMic_user_id() {
        return mic_user_id;
    }

    public void setMic_user_id(String mic_user_id) {
        this.mic_user_id = mic_user_id;
    }

    public String getMic_wowo_id() {
        return mic_wowo_id;
    }

    public void setMic_wowo_id(String mic_wowo_id) {
        this.mic_wowo_id = mic_wowo_id;
    }

    public int getMic_state() {
        return mic_state;
    }

    public void setMic_state(int mic_state) {
        this.mic_state = mic_state;
    }

    public int getHeart_num() {
        return heart_num;
    }

    public void setHeart_num(int heart_num) {
        this.heart_num = heart_num;
    }

    public int getIs_null() {
        return is_null;
    }

    public void setIs_null(int is_null) {
        this.is_null = is_null;
    }

    public String getMic_icon() {
        return mic_icon;
    }

    public void setMic_icon(String mic_icon) {
        this.mic_icon = mic_icon;
    }

    public String getMic_nickname() {
        return mic_nickname;
    }

    public void setMic_nickname(String mic_nickname) {
        this.mic_nickname = mic_nickname;
    }

    /**
     * Required by MultiItemEntity; the multi-item adapter calls it for each item to choose the
     * layout registered for the returned type, so after setLeft_right(1) this returns 1.
     */
    @Override
    public int getItemType() {
        return left_right;
    }
}
