/*
 * Friend-list entry that holds profile data from BaseModel-style fields together with two UI-only
 * values: a view-type code and a selection marker. getItemType fulfils the MultiItemEntity
 * contract by turning the view-type codes NORMAL, ONLINE and OFFLINE into the compact item types
 * 0, 1 and 2, which a multi-type list adapter can use to choose a row layout. All other members
 * are plain getters and setters that store values without validation, and reference fields stay
 * null until set.
 */
package com.lorrotro.sweetchat.msg.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.MedalInfoModel;

import java.util.List;

public class FriendBean extends BaseModel implements MultiItemEntity {
    /**
     * These are codes for mViewType, not item types themselves. getItemType translates them, so
     * ONLINE yields 1, not 111.
     */
    public static final int NORMAL = 0;
    public static final int ONLINE = 111;
    public static final int OFFLINE = 222;
    String wowo_id;
    String nickname;
    String icon_url;
    String birthday;
    String age_group;
    String age;
    String city;
    String in_room_id;
    String yunxin_accid;
    String offline_time;
    /**
     * The list reference is stored and returned as is, so changes made through the getter's result
     * show up in this bean.
     */
    List<MedalInfoModel> user_medal;
    String wealth_level_img;
    String charm_level_img;
    String online_level_img;
    int sex;
    String user_sign;
    int can_show_city;
    /**
     * Defaults to NORMAL, so a bean whose view type is never set reports item type 0.
     */
    int mViewType = NORMAL;
    /**
     * Selection marker kept as an int. It starts at 0 and changes only through setIsSelect.
     */
    int isSelect = 0;

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
    public String getWowo_id() {
        return wowo_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public int getCan_show_city() {
        return can_show_city;
    }

    public String getIn_room_id() {
        return in_room_id;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public String getAge() {
        return age;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCan_show_city(int can_show_city) {
        this.can_show_city = can_show_city;
    }
    public void setIn_room_id(String in_room_id) {
        this.in_room_id = in_room_id;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public void setAge(String age) {
        this.age = age;
    }


    public String getOffline_time() {
        return offline_time;
    }

    public void setOffline_time(String offline_time) {
        this.offline_time = offline_time;
    }

    public String getAge_group() {
        return age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    @Override
    public int getItemType() {
        // Each known code maps to its own index. Any other value falls back to 0, the same as
        // NORMAL; for example setmViewType(5) gives item type 0.
        if (mViewType == NORMAL) {
            return 0;
        } else if (mViewType == ONLINE) {
            return 1;
        } else if (mViewType == OFFLINE) {
            return 2;
        } else {
            return 0;
        }
    }

    public int getmViewType() {
        return mViewType;
    }

    /**
     * Accepts any int. Only NORMAL, ONLINE and OFFLINE produce distinct item types.
     */
    public void setmViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    public String getWealth_level_img() {
        return wealth_level_img;
    }

    public void setWealth_level_img(String wealth_level_img) {
        this.wealth_level_img = wealth_level_img;
    }

    public String getCharm_level_img() {
        return charm_level_img;
    }

    public void setCharm_level_img(String charm_level_img) {
        this.charm_level_img = charm_level_img;
    }

    public String getOnline_level_img() {
        return online_level_img;
    }

    public void setOnline_level_img(String online_level_img) {
        this.online_level_img = online_level_img;
    }

    public List<MedalInfoModel> getUser_medal() {
        return user_medal;
    }

    public void setUser_medal(List<MedalInfoModel> user_medal) {
        this.user_medal = user_medal;
    }
}
