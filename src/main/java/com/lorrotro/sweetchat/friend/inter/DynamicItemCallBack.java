/*
 * Declares what a feed item reports to its host: entering a room or profile, playing a sound clip,
 * the assist menu, commenting, playing video and reporting. onPlaySound hands over the row's views
 * with the clip path, duration and item position.
 */
package com.lorrotro.sweetchat.friend.inter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotro.sweetchat.friend.entity.FriendItemModel;

public interface DynamicItemCallBack {
    //直播间
    void onEnterRoom(String anchorId);
    //声音播放
    void onPlaySound(View line,AnimationDrawable animationDrawable,ImageView animView,TextView timeView,String soundPath,long duration,int itemPos);

    //举报弹窗
    void onAssist(FriendItemModel item, int pos);
    //评论
    void onComment(FriendItemModel item, int pos);
    //视频
    void onPlayVideo(FriendItemModel item, boolean isPraise);
    //举报
    void onReport(FriendItemModel item, int position);

    void onEnterUserInfo(String friendId);
}
