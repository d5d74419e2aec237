/*
 * Binds each view field of a HVistListActivity to its layout id through the given finder, and
 * clears all of them again on unbind. Every lookup is required, so a missing id stops binding with
 * an error that quotes the field's description string.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HVistListActivity$$ViewBinder<T extends HVistListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView locates the view under source, then
        // castView converts it to the field's type, reusing the same id and description for any
        // error text.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");

        view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");

        view = (View) finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");

        view = (View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");

        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");

        view = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        // vTop and vBg are declared as plain View, so the found view is assigned without a cast.
        target.vTop = view;

        view = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;

        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");

    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the views of its layout.
        target.btnBack = null;
        target.rlTop = null;
        target.srlRefreshLayout = null;
        target.rvList = null;
        target.llNoData = null;
        target.vTop = null;
        target.vBg = null;
        target.rlBack = null;

    }
}
