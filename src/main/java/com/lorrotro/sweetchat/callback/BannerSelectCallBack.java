/*
 * Five icon events, each passing the affected UserItemModel and its position, so one implementer
 * can handle long presses, single taps and profile entry together.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.user.UserItemModel;

public interface BannerSelectCallBack {

    //长按添加好友图标
    void  onAddClickListener(UserItemModel userItemModel,int position);
    //长按锁麦图标
    void  onLockClickListener(UserItemModel userItemModel,int position);
    //长按上下麦图标
    void  onSpeedcClickListener(UserItemModel userItemModel,int position);
    //单击图标
    void  OnImageClickListener(UserItemModel userItemModel,int position);
    //用户点击进入资料
    void  OnSelectListener(UserItemModel userItemModel,int position);
}
