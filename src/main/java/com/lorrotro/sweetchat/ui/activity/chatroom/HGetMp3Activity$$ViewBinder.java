/*
 * Copies views from the inflated layout into the eight view fields of an HGetMp3Activity, and
 * later clears them. bind looks up each view by resource id through the finder, and unbind sets
 * the same fields back to null so the activity keeps no view references.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HGetMp3Activity$$ViewBinder<T extends HGetMp3Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent, so every
        // id listed here must exist in the layout behind source.
        target.vTop = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vBg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        // castView converts the found view to the field's declared type and uses the id and
        // description in its error on a mismatch.
        target.rlBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back,
                "field 'rlBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        target.tvAllAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_add, "field 'tvAllAdd'"),
                R.id.tv_all_add, "field 'tvAllAdd'");
        target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"),
                R.id.rl_title, "field 'rlTitle'");
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"),
                com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.tvNone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'"),
                R.id.tv_none, "field 'tvNone'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so any of these views read after unbind is
        // null.
        target.vTop = null;
        target.vBg = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.tvAllAdd = null;
        target.rlTitle = null;
        target.rvList = null;
        target.tvNone = null;
    }
}
