package com.lorrotro.sweetchat.friend.inter;

import android.view.View;

import com.lorrotro.sweetchat.friend.entity.CommentModel;

//动态详情点击事件
public interface CommentItemCallBack {

  /**
   * 举报弹窗
   * @param view
   * @param commentModel
   * @param position
   */
  void onAssist(View view, CommentModel commentModel, int position);

  /**
   * 评论点赞
   * @param commentModel
   * @param selfPos 自己本身的位置
   * @param itemPos 对应列表的位置 == -1 一级； 大于= 二级
   */
  void onComment(CommentModel commentModel,int selfPos,int itemPos);
  /**
   * 评论举报
   * @param commentId
   * @param position
   * @param type 1 评论 2 回复
   */
  void onReport(String commentId,int position,int type);
  /**
   * 评论回复
   * @param friendCircleId
   * @param position 回复id
   */
  void onReply(String friendCircleId,int position);

  /**
   * Called with the id of the user whose info is to be entered.
   */
  void onEnterUserInfo(String friendId);
}
