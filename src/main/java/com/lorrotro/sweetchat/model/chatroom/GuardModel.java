/*
 * Groups a single GuardItemModel, a list of them and one DefInfoModel into one holder with plain
 * accessors and no logic between them.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.DefInfoModel;

import java.util.List;

public class GuardModel extends BaseModel {
    GuardItemModel def_info;
    public GuardItemModel getDef_info() {
        return def_info;
    }

    public void setDef_info(GuardItemModel def_info) {
        this.def_info = def_info;
    }

    public List<GuardItemModel> getDef_list() {
        return def_list;
    }

    public void setDef_list(List<GuardItemModel> def_list) {
        this.def_list = def_list;
    }

    public DefInfoModel getMy_def_info() {
        return my_def_info;
    }

    public void setMy_def_info(DefInfoModel my_def_info) {
        this.my_def_info = my_def_info;
    }

    /**
     * Package-private like def_info and my_def_info, so same-package code can skip the setters;
     * setDef_list keeps the caller's list reference, so later changes to that list show through
     * getDef_list.
     */
    List<GuardItemModel>  def_list;
    DefInfoModel my_def_info;
}
