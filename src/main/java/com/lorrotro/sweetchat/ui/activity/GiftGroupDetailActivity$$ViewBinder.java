/*
 * Assigns nine views of GiftGroupDetailActivity's layout to its package-visible fields and clears
 * them again. ButterKnife finds this class by the activity's class name plus "$$ViewBinder" when
 * bind or unbind is called on the activity.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class GiftGroupDetailActivity$$ViewBinder<T extends GiftGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing from the layout, so every listed view must
        // exist; castView adds a type check that names the field on a mismatch.
        target.vTop = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vBg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'"), R.id.rl_top, "field 'rlTop'");
        target.tvReceiveNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_num, "field 'tvReceiveNum'"), R.id.tv_receive_num, "field 'tvReceiveNum'");
        target.tvTotalNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.tvReceiveLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_left, "field 'tvReceiveLeft'"), R.id.tv_receive_left, "field 'tvReceiveLeft'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views after unbind.
        target.vTop = null;
        target.vBg = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTop = null;
        target.tvReceiveNum = null;
        target.tvTotalNum = null;
        target.rvList = null;
        target.tvReceiveLeft = null;
    }
}
