/*
 * Connects the head comment's layout to HCommentListActivity.HeadViewHolder. bind looks up each
 * view id in the given source view, casts it to the field's widget type and stores it on the
 * holder. unbind sets every one of those eleven fields back to null. HeadViewHolder's constructor
 * calls ButterKnife.bind with itself and the inflated head view, through which this bind runs; the
 * activity reads these fields only after that.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.friend.views.ExpandTextView;

public class HCommentListActivity$HeadViewHolder$$ViewBinder<T extends HCommentListActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: findRequiredView fails when the id is absent from source, and
     * castView fails when the found view is not the target type, so a layout missing any of these
     * ids cannot be bound. The string argument names the field in that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTopLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_linear_id, "field 'mTopLinear'"), R.id.top_linear_id, "field 'mTopLinear'");
        target.mIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.iv_icon, "field 'mIconIv'"), com.oaks.halanpro.R.id.iv_icon, "field 'mIconIv'");
        target.mNickNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'mNickNameTv'"), R.id.tv_nickname, "field 'mNickNameTv'");
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mFollowIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_follow, "field 'mFollowIv'"), R.id.iv_follow, "field 'mFollowIv'");
        target.mExpandTextView = (ExpandTextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_tv, "field 'mExpandTextView'"), R.id.comment_tv, "field 'mExpandTextView'");
        target.mCommentIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment, "field 'mCommentIv'"), R.id.iv_comment, "field 'mCommentIv'");
        target.mCommentNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumTv'"), R.id.tv_comment_num, "field 'mCommentNumTv'");
        target.mLikeNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like_num, "field 'mLikeNumTv'"), R.id.tv_like_num, "field 'mLikeNumTv'");
        target.sexIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sex, "field 'sexIv'"), R.id.iv_sex, "field 'sexIv'");
        target.mLikeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_like, "field 'mLikeIv'"), R.id.iv_like, "field 'mLikeIv'");
    }

    /**
     * Drops the holder's references to the views; any field read after this is null.
     */
    @Override
    public void unbind(T target) {
        target.mTopLinear = null;
        target.mIconIv = null;
        target.mNickNameTv = null;
        target.mTimeTv = null;
        target.mFollowIv = null;
        target.mExpandTextView = null;
        target.mCommentIv = null;
        target.mCommentNumTv = null;
        target.mLikeNumTv = null;
        target.sexIv = null;
        target.mLikeIv = null;
    }
}
