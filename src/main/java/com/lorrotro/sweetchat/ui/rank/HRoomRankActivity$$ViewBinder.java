/*
 * Binds the six view fields of HRoomRankActivity from a view source and clears them again. bind
 * looks up each id as a required view and casts it to the field's type, and unbind sets every one
 * of those fields back to null so the activity keeps no view references after teardown.
 */
package com.lorrotro.sweetchat.ui.rank;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HRoomRankActivity$$ViewBinder<T extends HRoomRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // rl_close resolves through the imported R class. The other ids use
        // com.lorrotro.sweetchat.R.
        target.rlClose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'"), R.id.rl_close, "field 'rlClose'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.magic_indicator, "field 'magicIndicator'"), com.lorrotro.sweetchat.R.id.magic_indicator, "field 'magicIndicator'");
        target.idStickynavlayoutViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'"), com.lorrotro.sweetchat.R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
        target.rlHelp = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rl_help, "field 'rlHelp'"), com.lorrotro.sweetchat.R.id.rl_help, "field 'rlHelp'");
        // vTop and vBg are declared as plain View, so the found view is assigned directly without
        // a castView step.
        target.vTop = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_top, "field 'vTop'");
        target.vBg = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_bg, "field 'vBg'");
    }

    @Override
    public void unbind(T target) {
        // unbind mirrors bind field by field. Any field added to bind should also be nulled here.
        target.rlClose = null;
        target.magicIndicator = null;
        target.idStickynavlayoutViewpager = null;
        target.rlHelp = null;
        target.vTop = null;
        target.vBg = null;
    }
}
