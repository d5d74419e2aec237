/*
 * Bundles one user's profile view: follow, friend, block, enlarge and open-space flags kept as
 * strings, the UserModel itself, and four lists for photos, XunzhangModel entries, ShopHeadModel
 * car data and UserRankInfoModel ranks. Accessors only store and return references.
 */
package com.lorrotro.sweetchat.model.user;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.model.UserRankInfoModel;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.tab_mine.XunzhangModel;

import java.util.List;

public class UserElationModel extends BaseModel {
    /**
     * The flags are strings, not booleans, so readers must compare text values; an unset flag is
     * null rather than false.
     */
    private String isFollow;
    private String isFriend;
    private String isBlack;//是否被屏蔽了
    private UserModel user_info;
    private String isEnlarge;//是否升级大号
    private String is_open_space;//是否开通空间
    /**
     * Each list is kept as the reference passed to its setter, so edits made to that list
     * elsewhere show through the getter, and an unset list is null rather than empty.
     */
    private List<PhotoModel> photo_wall;
    private List<XunzhangModel> xz_wall;
    /**
     * car_data uses ShopHeadModel as its element type, so code reading it works with that class's
     * fields.
     */
    private List<ShopHeadModel> car_data;
    private List<UserRankInfoModel> rank_own;


    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public UserModel getUser_info() {
        return user_info;
    }

    public void setUser_info(UserModel user_info) {
        this.user_info = user_info;
    }

    public List<PhotoModel> getPhoto_wall() {
        return photo_wall;
    }

    public void setPhoto_wall(List<PhotoModel> photo_wall) {
        this.photo_wall = photo_wall;
    }

    public List<XunzhangModel> getXz_wall() {
        return xz_wall;
    }

    public void setXz_wall(List<XunzhangModel> xz_wall) {
        this.xz_wall = xz_wall;
    }

    public String getIsEnlarge() {
        return isEnlarge;
    }

    public void setIsEnlarge(String isEnlarge) {
        this.isEnlarge = isEnlarge;
    }

    public String getIs_open_space() {
        return is_open_space;
    }

    public void setIs_open_space(String is_open_space) {
        this.is_open_space = is_open_space;
    }

    public List<ShopHeadModel> getCar_data() {
        return car_data;
    }

    public void setCar_data(List<ShopHeadModel> car_data) {
        this.car_data = car_data;
    }

    public List<UserRankInfoModel> getRank_own() {
        return rank_own;
    }

    public void setRank_own(List<UserRankInfoModel> rank_own) {
        this.rank_own = rank_own;
    }
}
