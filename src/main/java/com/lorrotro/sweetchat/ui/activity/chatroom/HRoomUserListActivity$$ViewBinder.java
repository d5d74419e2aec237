/*
 * Connects HRoomUserListActivity's seven view fields to its layout. bind finds each view by id,
 * reporting the quoted field description if one is absent, and casts it to the field's type.
 * unbind nulls all seven fields so the activity no longer references the views.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HRoomUserListActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.chatroom.HRoomUserListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch holder; each lookup is copied into its field before the next one
        // overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vTop = view;
        view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        // The list's id comes from com.oaks.halanpro.R, not the app's R, so that class has to
        // contain rv_list.
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    }

    @Override
    public void unbind(T target) {
        target.vTop = null;
        target.vBg = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.rvList = null;
        target.llNoData = null;
    }
}
