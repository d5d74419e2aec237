/*
 * Implements ButterKnife's ViewBinder for InviteAdapter.MyViewHolder. bind looks up each of the
 * six annotated views in the source and casts and assigns it to the matching holder field, and
 * unbind clears those fields. findRequiredView throws when an id is missing from the row, so every
 * id listed here must exist in the item_invite layout.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class InviteAdapter$MyViewHolder$$ViewBinder<T extends InviteAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description text such as "field 'ivIcon'" only appears in the error raised when the
        // view is missing or has the wrong type.
        target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvNickname = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'"), com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'");
        target.ivSex = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_sex, "field 'ivSex'"), com.lorrotro.sweetchat.R.id.iv_sex, "field 'ivSex'");
        target.tvJoinTime = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_join_time, "field 'tvJoinTime'"), com.lorrotro.sweetchat.R.id.tv_join_time, "field 'tvJoinTime'");
        target.tvCancel = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'"), com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'");
        target.llAll = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'"), com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views.
        target.ivIcon = null;
        target.tvNickname = null;
        target.ivSex = null;
        target.tvJoinTime = null;
        target.tvCancel = null;
        target.llAll = null;
    }
}
