/*
 * Binds the rank screen's views into the fields of an HPopularRankActivity and clears them again.
 * bind looks up each view by resource id in the given source, casts it to the field's type where
 * needed and assigns it. unbind sets the same fields back to null. ButterKnife.bind on the
 * activity reaches bind, and ButterKnife.unbind reaches unbind, so the fields can only be used
 * between those two calls.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

/**
 * 类描述：排行页面控件绑定
 */
public class HPopularRankActivity$$ViewBinder<T extends HPopularRankActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails
     * with an error that names the field from the quoted description instead of leaving that field
     * null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the found view for the first two lookups only; the later lookups are nested
        // directly inside castView.
        View view;
        // rl_close and rl_all resolve through the imported R class. The other ids use the fully
        // qualified com.lorrotro.sweetchat.R.
        view = finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'");
        // castView casts to the declared type of rlClose, a RelativeLayout, so a view of another
        // class under this id also fails here with the same description.
        target.rlClose = finder.castView(view, R.id.rl_close, "field 'rlClose'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rl_help, "field 'rlHelp'");
        target.rlHelp = finder.castView(view, com.lorrotro.sweetchat.R.id.rl_help, "field 'rlHelp'");

        // vTop and vBg are declared as plain View, so the found view is assigned directly with no
        // cast.
        target.vTop = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_top, "field 'vTop'");
        target.vBg = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_bg, "field 'vBg'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rl_title, "field 'rlTitle'"), com.lorrotro.sweetchat.R.id.rl_title, "field 'rlTitle'");
        target.tvWealth = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_wealth, "field 'tvWealth'"), com.lorrotro.sweetchat.R.id.tv_wealth, "field 'tvWealth'");
        // Each tab's underline is a plain View and skips castView, while the label and container
        // beside it are cast to TextView and RelativeLayout.
        target.vWealth = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_wealth, "field 'vWealth'");
        target.llWealth = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_wealth, "field 'llWealth'"), com.lorrotro.sweetchat.R.id.ll_wealth, "field 'llWealth'");
        target.tvCharm = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_charm, "field 'tvCharm'"), com.lorrotro.sweetchat.R.id.tv_charm, "field 'tvCharm'");
        target.vCharm = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_charm, "field 'vCharm'");
        target.llCharm = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_charm, "field 'llCharm'"), com.lorrotro.sweetchat.R.id.ll_charm, "field 'llCharm'");
        target.tvConsume = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_consume, "field 'tvConsume'"), com.lorrotro.sweetchat.R.id.tv_consume, "field 'tvConsume'");
        target.vConsume = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_consume, "field 'vConsume'");
        target.llConsume = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_consume, "field 'llConsume'"), com.lorrotro.sweetchat.R.id.ll_consume, "field 'llConsume'");
        target.tvRoom = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_room, "field 'tvRoom'"), com.lorrotro.sweetchat.R.id.tv_room, "field 'tvRoom'");
        target.vRoom = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_room, "field 'vRoom'");
        target.llRoom = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_room, "field 'llRoom'"), com.lorrotro.sweetchat.R.id.ll_room, "field 'llRoom'");
        target.llTop = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_top, "field 'llTop'"), com.lorrotro.sweetchat.R.id.ll_top, "field 'llTop'");
        target.flList = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.fl_list, "field 'flList'"), com.lorrotro.sweetchat.R.id.fl_list, "field 'flList'");
        target.rlAll = finder.castView(finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'"), R.id.rl_all, "field 'rlAll'");
        target.ivTop = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_top, "field 'ivTop'"), com.lorrotro.sweetchat.R.id.iv_top, "field 'ivTop'");
        // svTop must resolve to an SVGAImageView, because the activity plays its header animation
        // on it.
        target.svTop = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.sv_top, "field 'svTop'"), com.lorrotro.sweetchat.R.id.sv_top, "field 'svTop'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity keeps no views after
     * unbinding. Code that runs later must check for null, as the SVGA completion in the activity
     * does for svTop.
     */
    @Override
    public void unbind(T target) {

        target.rlClose = null;
        target.rlHelp = null;
        target.vTop = null;
        target.vBg = null;
        target.rlTitle = null;
        target.tvWealth = null;
        target.vWealth = null;
        target.llWealth = null;
        target.tvCharm = null;
        target.vCharm = null;
        target.llCharm = null;
        target.tvConsume = null;
        target.vConsume = null;
        target.llConsume = null;
        target.tvRoom = null;
        target.vRoom = null;
        target.llRoom = null;
        target.llTop = null;
        target.flList = null;
        target.rlAll = null;
        target.ivTop = null;
        target.svTop = null;


    }
}
