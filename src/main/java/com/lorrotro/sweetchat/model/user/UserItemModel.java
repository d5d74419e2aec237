/*
 * Holds one user item as strings for lock state, unlock price, icons, tags, counts, ids, Yunxin
 * account and token, nickname, charm values, time and display flags, plus an int sex and a boolean
 * closed flag. Accessors only store and return values, with no checks.
 */
package com.lorrotro.sweetchat.model.user;

import com.lorrotro.sweetchat.base.BaseModel;

public class UserItemModel extends BaseModel {
    private String loved_max;
    /**
     * remain_time and loved_max are strings; nothing here parses them, so any countdown or
     * comparison is done by the caller.
     */
    private String remain_time;
    /**
     * isLock is a string flag with unlock_price beside it; no code here links the two, so a locked
     * item may still carry a null price.
     */
    private String isLock;
    private String unlock_price;
    private String icon_url;
    private String real_icon;//真实头像
    private String rid;
    private String tag_left;
    private String tag_right;
    private String all_num;//右上角栏显示图片数量
    private String wowo_id;//左下角显示
    /**
     * yunxin_accid and yunxin_token are returned exactly as stored, with no masking in these
     * accessors.
     */
    private String yunxin_accid;
    private String yunxin_token;
    /**
     * sex starts at 0 from its initializer, so an item built without calling setSex reads 0.
     */
    private int sex = 0;
    private String nickname;
    private String all_loved;//用户全部魅力值，显示在左側
    private String loved;//礼物对应的魅力值，底部显示
    /**
     * isClose starts false; its accessors are isClose and setClose, following the bean naming used
     * for boolean properties.
     */
    private boolean isClose = false;//预览大图是否关闭
    /**
     * upTime is a free string with no format enforced here.
     */
    private String upTime;
    /**
     * is_show and is_wait are strings that readers compare against their listed values; any other
     * text, or null, passes through unchanged.
     */
    private String is_show;//是否强制显示vip标签： 0、不显示 1、显示
    private String is_wait;//是否等候 1、显示 0 不显示

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getTag_left() {
        return tag_left;
    }

    public void setTag_left(String tag_left) {
        this.tag_left = tag_left;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getReal_icon() {
        return real_icon;
    }

    public void setReal_icon(String real_icon) {
        this.real_icon = real_icon;
    }

    public String getAll_loved() {
        return all_loved;
    }

    public void setAll_loved(String all_loved) {
        this.all_loved = all_loved;
    }

    public String getLoved() {
        return loved;
    }

    public void setLoved(String loved) {
        this.loved = loved;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTag_right() {
        return tag_right;
    }

    public void setTag_right(String tag_right) {
        this.tag_right = tag_right;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLoved_max() {
        return loved_max;
    }

    public void setLoved_max(String loved_max) {
        this.loved_max = loved_max;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getUnlock_price() {
        return unlock_price;
    }

    public void setUnlock_price(String unlock_price) {
        this.unlock_price = unlock_price;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getYunxin_token() {
        return yunxin_token;
    }

    public void setYunxin_token(String yunxin_token) {
        this.yunxin_token = yunxin_token;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_wait() {
        return is_wait;
    }

    public void setIs_wait(String is_wait) {
        this.is_wait = is_wait;
    }
}
