/*
 * Generated-style binder that connects HBaoMicActivity's view fields to views in its layout and
 * clears them again. In bind, findRequiredView looks up each id and fails with the given field
 * description if the view is absent, and castView converts the view to the field's type. unbind
 * nulls the same eight fields so the activity no longer holds the views.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HBaoMicActivity$$ViewBinder<T extends HBaoMicActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.vTop = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vBg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.rlBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
        target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        // Unlike the other lookups, rv_list is resolved through the R class of the
        // com.oaks.halanpro package, so that package's id must match the view in this layout.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.llNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
        target.rlRight = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'"), R.id.rl_right, "field 'rlRight'");
    }

    public void unbind(T target) {
        target.tvTitle = null;
        target.vTop = null;
        target.vBg = null;
        target.rlBack = null;
        target.rlTitle = null;
        target.rvList = null;
        target.llNoData = null;
        target.rlRight = null;
    }
}
