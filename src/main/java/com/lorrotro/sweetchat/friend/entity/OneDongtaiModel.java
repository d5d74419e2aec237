/*
 * Pairs one UserModel with a list of FriendItemModel posts on the shared BaseModel base. Both
 * fields are package-private, stored by reference and null until their setters run.
 */
package com.lorrotro.sweetchat.friend.entity;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.user.UserModel;

import java.util.List;

public class OneDongtaiModel extends BaseModel {

    UserModel userinfo;


    List<FriendItemModel> postinfo;

    public UserModel getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserModel userinfo) {
        this.userinfo = userinfo;
    }

    public List<FriendItemModel> getPostinfo() {
        return postinfo;
    }

    public void setPostinfo(List<FriendItemModel> postinfo) {
        this.postinfo = postinfo;
    }
}
