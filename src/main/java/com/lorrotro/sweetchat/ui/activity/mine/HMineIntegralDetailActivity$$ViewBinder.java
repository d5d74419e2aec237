/*
 * Copies the views of the points detail layout into the fields of HMineIntegralDetailActivity, and
 * nulls them again on unbind. Each id is looked up with findRequiredView, which names the field in
 * its error when the view is missing. castView then converts the view to the field's widget type,
 * except for vTop and vBg, which are kept as plain View.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HMineIntegralDetailActivity$$ViewBinder<T extends HMineIntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // This id comes from the imported R class, while the remaining ids are qualified with
        // com.lorrotro.sweetchat.R. All of them must resolve to views in the same layout.
        target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        // srlRefresh must be a SmartRefreshLayout in this layout, since castView converts to the
        // field's type.
        target.srlRefresh = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.srl_refresh, "field 'srlRefresh'"), com.lorrotro.sweetchat.R.id.srl_refresh, "field 'srlRefresh'");
        target.vTop = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_top, "field 'vTop'");
        target.vBg = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.v_bg, "field 'vBg'");
        target.btnBack = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.btn_back, "field 'btnBack'"), com.lorrotro.sweetchat.R.id.btn_back, "field 'btnBack'");
        target.rlBack = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rl_back, "field 'rlBack'"), com.lorrotro.sweetchat.R.id.rl_back, "field 'rlBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_title, "field 'tvTitle'"), com.lorrotro.sweetchat.R.id.tv_title, "field 'tvTitle'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rl_title, "field 'rlTitle'"), com.lorrotro.sweetchat.R.id.rl_title, "field 'rlTitle'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the eight fields that bind assigned, so the activity holds no
        // views after unbinding.
        target.rvList = null;
        target.srlRefresh = null;
        target.vTop = null;
        target.vBg = null;
        target.btnBack = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
    }
}
