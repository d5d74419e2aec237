/*
 * Declares what a friend row reports to its host: opening a profile or room, commenting, assist
 * and report actions, and sound playback. Unlike DynamicItemCallBack, onPlaySound passes no
 * ImageView, only the line, animation and duration text views.
 */
package com.lorrotro.sweetchat.friend.inter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.lorrotro.sweetchat.friend.entity.FriendItemModel;

public interface FriendItemCallBack {
    //进入个人信息
    void onEnterUserInfo(String friendId);

    //评论方法
    void onComment(FriendItemModel friendItem, int position);

    //举报和拉黑
    void onAssist(FriendItemModel friendItem, int position);

    void onPlaySound(View line,
                     AnimationDrawable animationDrawable,
                     TextView tvDuration,
                     String soundPath,
                     long duration,
                     int itemPos);

    void onReport(FriendItemModel friendItem, int position);

    void onEnterRoom(String anchorId);
}
