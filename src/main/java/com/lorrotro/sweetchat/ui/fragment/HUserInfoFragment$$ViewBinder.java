/*
 * Connects each of the user info fragment's thirteen view fields to a view in its inflated layout,
 * and clears them again. bind looks up every id on the source, checks the view's type and stores
 * it on the target. unbind sets the same fields back to null, so the fragment stops holding views
 * once its view is gone.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Typed to HUserInfoFragment or a subclass, so it can write that fragment's package-private view
 * fields directly from the same package.
 */
public class HUserInfoFragment$$ViewBinder<T extends HUserInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, and castView does the same when the view has the wrong class. A layout
        // change that drops or retypes any of these views therefore breaks binding at once instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_xunzhang_more, "field 'tvXunzhangMore'");
        target.tvXunzhangMore = (TextView) finder.castView(view, R.id.tv_xunzhang_more, "field 'tvXunzhangMore'");
        view = finder.findRequiredView(source, R.id.rv_xunzhang, "field 'rvXunzhang'");
        target.rvXunzhang = (RecyclerView) finder.castView(view, R.id.rv_xunzhang, "field 'rvXunzhang'");
        view = finder.findRequiredView(source, R.id.tv_get_gift_num, "field 'tvGetGiftNum'");
        target.tvGetGiftNum = (TextView) finder.castView(view, R.id.tv_get_gift_num, "field 'tvGetGiftNum'");
        // This id comes from an R class in another package, not the app's own R, so the inflated
        // layout must carry a view with that id.
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
        target.llAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
        view = finder.findRequiredView(source, R.id.rl_xz_wall, "field 'rlXzWall'");
        target.rlXzWall = (RelativeLayout) finder.castView(view, R.id.rl_xz_wall, "field 'rlXzWall'");
        view = finder.findRequiredView(source, R.id.tv22, "field 'tv22'");
        target.tv22 = (TextView) finder.castView(view, R.id.tv22, "field 'tv22'");
        view = finder.findRequiredView(source, R.id.rl_gift, "field 'rlGift'");
        target.rlGift = (RelativeLayout) finder.castView(view, R.id.rl_gift, "field 'rlGift'");
        view = finder.findRequiredView(source, R.id.tv_gift_more, "field 'tvGiftMore'");
        target.tvGiftMore = (TextView) finder.castView(view, R.id.tv_gift_more, "field 'tvGiftMore'");
        view = finder.findRequiredView(source, R.id.rl_medal_top, "field 'rlMedalTop'");
        target.rlMedalTop = (RelativeLayout) finder.castView(view, R.id.rl_medal_top, "field 'rlMedalTop'");
        view = finder.findRequiredView(source, R.id.tv_car_more, "field 'tvCarMore'");
        target.tvCarMore = (TextView) finder.castView(view, R.id.tv_car_more, "field 'tvCarMore'");
        view = finder.findRequiredView(source, R.id.rv_car, "field 'rvCar'");
        target.rvCar = (RecyclerView) finder.castView(view, R.id.rv_car, "field 'rvCar'");
        view = finder.findRequiredView(source, R.id.rl_car_top, "field 'rlCarTop'");
        target.rlCarTop = (RelativeLayout) finder.castView(view, R.id.rl_car_top, "field 'rlCarTop'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the thirteen fields set in bind, so a field added to bind needs a
        // matching line here.
        target.tvXunzhangMore = null;
        target.rvXunzhang = null;
        target.tvGetGiftNum = null;
        target.rvList = null;
        target.llAll = null;
        target.rlXzWall = null;
        target.tv22 = null;
        target.rlGift = null;
        target.tvGiftMore = null;
        target.rlMedalTop = null;
        target.tvCarMore = null;
        target.rvCar = null;
        target.rlCarTop = null;
    }
}
