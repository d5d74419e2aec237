/*
 * Copies views from the inflated layout into the matching fields of HMineIntegralActivity, and
 * clears them again on unbind. bind looks up each id with findRequiredView, whose last argument
 * names the field in the error raised when that view is absent. castView then converts the view to
 * the field's declared widget type; vTop and vBg stay plain View and skip the cast. unbind nulls
 * every field that bind set.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HMineIntegralActivity$$ViewBinder<T extends HMineIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.vTop = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vBg = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
        target.rlBack = finder.castView(finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
        target.tvPayRecord = finder.castView(finder.findRequiredView(source, R.id.tv_pay_record, "field 'tvPayRecord'"), R.id.tv_pay_record, "field 'tvPayRecord'");
        target.rlTop = finder.castView(finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'"), R.id.rl_top, "field 'rlTop'");
        target.tvTopNumber = finder.castView(finder.findRequiredView(source, R.id.tv_top_number, "field 'tvTopNumber'"), R.id.tv_top_number, "field 'tvTopNumber'");
        target.llWallet = finder.castView(finder.findRequiredView(source, R.id.ll_wallet, "field 'llWallet'"), R.id.ll_wallet, "field 'llWallet'");
        // rv_list is resolved through a second R class rather than the one imported above, yet the
        // id must still name a RecyclerView in the layout bound here.
        target.rvList = finder.castView(finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.btnPay = finder.castView(finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'"), R.id.btn_pay, "field 'btnPay'");
    }

    @Override
    public void unbind(T target) {
        target.vTop = null;
        target.vBg = null;
        target.btnBack = null;
        target.rlBack = null;
        target.tvPayRecord = null;
        target.rlTop = null;
        target.tvTopNumber = null;
        target.llWallet = null;
        target.rvList = null;
        target.btnPay = null;
    }
}
