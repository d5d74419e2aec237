/*
 * Binds a MineItemAdapter row holder to its layout. bind looks up six views in the given source by
 * resource id, casts each to the field's widget type and assigns it. unbind sets the same six
 * fields back to null. ButterKnife.bind in the holder's constructor drives it, so the holder's
 * fields are filled only after that call.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class MineItemAdapter$MyViewHodler$$ViewBinder<T extends MineItemAdapter.MyViewHodler>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field uses findRequiredView, so a layout that lacks the id fails here with the
        // quoted field name instead of leaving a null. ivIcon and tvMsg resolve their ids through
        // the imported R class, and the others through the fully qualified one.
        target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id
                .iv_icon, "field 'ivIcon'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_title, "field" +
                        " 'tvTitle'"), com.lorrotro.sweetchat.R.id.tv_title,
                "field 'tvTitle'");
        target.tvMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id
                .tv_msg, "field 'tvMsg'");
        target.ivGo = (ImageView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_go, "field 'ivGo'"),
                com.lorrotro.sweetchat.R.id.iv_go,
                "field 'ivGo'");
        target.rlItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rl_item,
                "field 'rlItem'"), com.lorrotro.sweetchat.R.id
                .rl_item,
                "field 'rlItem'");
        target.ivTag = (ImageView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_tag,
                "field 'ivTag'"), com.lorrotro.sweetchat.R.id
                .iv_tag, "field 'ivTag'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.ivGo = null;
        target.rlItem = null;
        target.ivTag = null;
    }
}
