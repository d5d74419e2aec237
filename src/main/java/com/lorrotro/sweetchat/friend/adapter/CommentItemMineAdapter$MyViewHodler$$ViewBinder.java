/*
 * ButterKnife.bind in MyViewHodler uses this binder: bind looks up each of the six child views of
 * an item layout and stores it in the matching holder field, and unbind clears those fields again.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

/**
 * Fills and clears the MyViewHodler fields. The iv_icon and tv_msg ids come from
 * com.oaks.halanpro.R and the rest from com.lorrotro.sweetchat.R, so the layout must hold all six.
 */
public class CommentItemMineAdapter$MyViewHodler$$ViewBinder<T extends CommentItemMineAdapter.MyViewHodler> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming the field when the id is absent from
     * the layout, and castView converts the found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_to_icon, "field 'ivToIcon'");
        target.ivToIcon = finder.castView(view, com.lorrotro.sweetchat.R.id.iv_to_icon, "field 'ivToIcon'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_play, "field 'ivPlay'");
        target.ivPlay = finder.castView(view, com.lorrotro.sweetchat.R.id.iv_play, "field 'ivPlay'");
    }

    /**
     * Sets every bound field back to null so the holder no longer keeps the views; the fields must
     * not be used again until bind runs.
     */
    @Override public void unbind(T target) {
        target.ivIcon = null;
        target.tvNickname = null;
        target.tvMsg = null;
        target.tvTime = null;
        target.ivToIcon = null;
        target.ivPlay = null;
    }
}
