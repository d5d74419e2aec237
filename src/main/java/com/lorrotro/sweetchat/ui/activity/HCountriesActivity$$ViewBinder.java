/*
 * Looks up the six views HCountriesActivity uses by id in the given source, casting the typed
 * ones, and unbind nulls the same six fields.
 */
package com.lorrotro.sweetchat.ui.activity;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HCountriesActivity$$ViewBinder<T extends HCountriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // vTop and vBg stay plain Views, so only the required lookup runs; a missing id throws.
    target.vTop = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vBg = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    // This id is taken from the com.oaks.halanpro R class, not from this app's R.
    target.rvList = finder.castView(finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.srlRefresh = finder.castView(finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'"), R.id.srl_refresh, "field 'srlRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so the target holds no views afterwards.
    target.vTop = null;
    target.vBg = null;
    target.btnBack = null;
    target.tvEmpty = null;
    target.rvList = null;
    target.srlRefresh = null;
  }
}
