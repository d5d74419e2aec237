/*
 * Assigns the love-wall row holder's view fields from views found by id in the row, and clears
 * them again on unbind. Each lookup uses findRequiredView, so a layout missing one of these ids
 * fails at bind time instead of leaving a null field. castView then checks each view against the
 * field's declared type.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LoveWallAdapter$MyViewHolder$$ViewBinder<T extends LoveWallAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The descriptive string passed with each id names the target field. ButterKnife uses it
        // in the error message when that view is missing or has the wrong type.
        target.ivLeftIcon = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon'"), R.id.iv_left_icon, "field 'ivLeftIcon'");
        target.tvLeftNickname = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_left_nickname, "field 'tvLeftNickname'"), R.id.tv_left_nickname, "field 'tvLeftNickname'");
        target.ivGiftIcon = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_gift_icon, "field 'ivGiftIcon'"), R.id.iv_gift_icon, "field 'ivGiftIcon'");
        target.ivRightIcon = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'"), R.id.iv_right_icon, "field 'ivRightIcon'");
        target.tvRightNickname = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_right_nickname, "field 'tvRightNickname'"), R.id.tv_right_nickname, "field 'tvRightNickname'");
        // rlAll is looked up through the com.oaks.halanpro R class instead of the app's own, so
        // that id must resolve to a view in this row's layout.
        target.rlAll = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'"), com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
        target.svgaLeftHead = (SVGAImageView) finder.castView((View)finder.findRequiredView(source, R.id.svga_left_head, "field 'svgaLeftHead'"), R.id.svga_left_head, "field 'svgaLeftHead'");
        target.svgaRightHead = (SVGAImageView) finder.castView((View)finder.findRequiredView(source, R.id.svga_right_head, "field 'svgaRightHead'"), R.id.svga_right_head, "field 'svgaRightHead'");
        target.ivNum = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_num, "field 'ivNum'"), R.id.iv_num, "field 'ivNum'");
        target.tvNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.tvGiftNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_gift_num, "field 'tvGiftNum'"), R.id.tv_gift_num, "field 'tvGiftNum'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the holder's view references. After this, any use of
        // these fields throws NullPointerException until bind runs again.
        target.ivLeftIcon = null;
        target.tvLeftNickname = null;
        target.ivGiftIcon = null;
        target.ivRightIcon = null;
        target.tvRightNickname = null;
        target.rlAll = null;
        target.svgaLeftHead = null;
        target.svgaRightHead = null;
        target.ivNum = null;
        target.tvNum = null;
        target.tvGiftNum = null;
    }
}
