/*
 * Wires HRoomBlackActivity's view fields to the views of its inflated layout and clears them
 * again. bind looks up each of the eight views by resource id, failing with the quoted field
 * description if one is missing, and casts it to the field's declared type. unbind sets the same
 * eight fields back to null, so the activity no longer holds the views.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HRoomBlackActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.chatroom.HRoomBlackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each result is stored into its
        // field before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vTop = view;
        view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        // rv_list is resolved from com.oaks.halanpro.R rather than the app's own R class, so that
        // class has to define the id for this to compile.
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.vTop = null;
        target.vBg = null;
        target.btnBack = null;
        target.rlBack = null;
        target.rlTop = null;
        target.tvEmpty = null;
        target.rvList = null;
        target.srlRefreshLayout = null;
    }
}
