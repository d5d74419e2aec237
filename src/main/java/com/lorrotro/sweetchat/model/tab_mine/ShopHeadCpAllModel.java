/*
 * Pairs a list of ShopHeadCpModel entries with one UserModel held in myCpModel. Both are stored by
 * reference through plain setters, and either may be null when never set.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.user.UserModel;

import java.util.List;

public class ShopHeadCpAllModel extends BaseModel {
    List<ShopHeadCpModel> shop_cp_list;
    UserModel myCpModel;

    public UserModel getMyCpModel() {
        return myCpModel;
    }

    public void setMyCpModel(UserModel myCpModel) {
        this.myCpModel = myCpModel;
    }

    public List<ShopHeadCpModel> getShop_cp_list() {
        return shop_cp_list;
    }

    public void setShop_cp_list(List<ShopHeadCpModel> shop_cp_list) {
        this.shop_cp_list = shop_cp_list;
    }
}
