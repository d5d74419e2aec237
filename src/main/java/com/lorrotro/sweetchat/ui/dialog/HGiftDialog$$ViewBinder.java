/*
 * Copies the views of the inflated gift dialog into the package-visible fields of HGiftDialog, and
 * clears those fields again. bind looks up each ID in the source through the Butter Knife finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same 38
 * fields back to null. HGiftDialog reads these fields directly once ButterKnife.bind has run, so
 * the IDs here must match its fields and the dialog_gift layout it inflates.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

// Generated code from Butter Knife. Do not modify!
public class HGiftDialog$$ViewBinder<T extends com.lorrotro.sweetchat.ui.dialog.HGiftDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once for each ButterKnife.bind call. Every lookup is required, so the first ID that is
   * missing from the source view stops binding with an error, and the fields after it stay unset.
   * No step depends on another; the assignments only follow the order in which the fields are
   * declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each value is consumed by the next
    // assignment before it is overwritten.
    View view;
    // The quoted text only names the field in the error message for a missing view. It plays no
    // part in the lookup.
    view = finder.findRequiredView(source, R.id.ll_gift, "field 'llGift'");
    target.llGift = finder.castView(view, R.id.ll_gift, "field 'llGift'");
    view = finder.findRequiredView(source, R.id.ll_bag, "field 'llBag'");
    target.llBag = finder.castView(view, R.id.ll_bag, "field 'llBag'");
    view = finder.findRequiredView(source, R.id.ll_box, "field 'llBox'");
    target.llBox = finder.castView(view, R.id.ll_box, "field 'llBox'");
    view = finder.findRequiredView(source, R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    target.tvZuanshiNum = finder.castView(view, R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    view = finder.findRequiredView(source, R.id.ll_zuanshi, "field 'llZuanshi'");
    target.llZuanshi = finder.castView(view, R.id.ll_zuanshi, "field 'llZuanshi'");
    view = finder.findRequiredView(source, R.id.ll_status1, "field 'llStatus1'");
    target.llStatus1 = finder.castView(view, R.id.ll_status1, "field 'llStatus1'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.vp_gift, "field 'vpGift'");
    target.vpGift = finder.castView(view, R.id.vp_gift, "field 'vpGift'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.ll_zsq, "field 'llZsq'");
    target.llZsq = finder.castView(view, R.id.ll_zsq, "field 'llZsq'");
    view = finder.findRequiredView(source, R.id.rl_giftlist, "field 'rlGiftlist'");
    target.rlGiftlist = finder.castView(view, R.id.rl_giftlist, "field 'rlGiftlist'");
    view = finder.findRequiredView(source, R.id.vp_bag_gift, "field 'vpBagGift'");
    target.vpBagGift = finder.castView(view, R.id.vp_bag_gift, "field 'vpBagGift'");
    view = finder.findRequiredView(source, R.id.magic_bag_indicator, "field 'magicBagIndicator'");
    target.magicBagIndicator = finder.castView(view, R.id.magic_bag_indicator, "field 'magicBagIndicator'");
    view = finder.findRequiredView(source, R.id.ll_bag_zsq, "field 'llBagZsq'");
    target.llBagZsq = finder.castView(view, R.id.ll_bag_zsq, "field 'llBagZsq'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.rl_bag_giftlist, "field 'rlBagGiftlist'");
    target.rlBagGiftlist = finder.castView(view, R.id.rl_bag_giftlist, "field 'rlBagGiftlist'");
    view = finder.findRequiredView(source, R.id.vp_box, "field 'vpBox'");
    target.vpBox = finder.castView(view, R.id.vp_box, "field 'vpBox'");
    view = finder.findRequiredView(source, R.id.magic_box_indicator, "field 'magicBoxIndicator'");
    target.magicBoxIndicator = finder.castView(view, R.id.magic_box_indicator, "field 'magicBoxIndicator'");
    view = finder.findRequiredView(source, R.id.ll_box_zsq, "field 'llBoxZsq'");
    target.llBoxZsq = finder.castView(view, R.id.ll_box_zsq, "field 'llBoxZsq'");
    view = finder.findRequiredView(source, R.id.rl_boxlist, "field 'rlBoxlist'");
    target.rlBoxlist = finder.castView(view, R.id.rl_boxlist, "field 'rlBoxlist'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_selectnum, "field 'ivSelectnum'");
    target.ivSelectnum = finder.castView(view, R.id.iv_selectnum, "field 'ivSelectnum'");
    view = finder.findRequiredView(source, R.id.iv_num, "field 'ivNum'");
    target.ivNum = finder.castView(view, R.id.iv_num, "field 'ivNum'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    // rlAll and rvList take their IDs from a second R class, imported by full name, not from this
    // app's R. These two lookups succeed only while that class's values match the IDs in the
    // inflated layout.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.rl_all_click, "field 'rlAllClick'");
    target.rlAllClick = finder.castView(view, R.id.rl_all_click, "field 'rlAllClick'");
    view = finder.findRequiredView(source, R.id.rl_mic_click, "field 'rlMicClick'");
    target.rlMicClick = finder.castView(view, R.id.rl_mic_click, "field 'rlMicClick'");
    view = finder.findRequiredView(source, R.id.iv_zs, "field 'ivZs'");
    target.ivZs = finder.castView(view, R.id.iv_zs, "field 'ivZs'");
    view = finder.findRequiredView(source, R.id.ll_click, "field 'llClick'");
    target.llClick = finder.castView(view, R.id.ll_click, "field 'llClick'");
    view = finder.findRequiredView(source, R.id.iv_gift_one, "field 'ivGiftOne'");
    target.ivGiftOne = finder.castView(view, R.id.iv_gift_one, "field 'ivGiftOne'");
    view = finder.findRequiredView(source, R.id.iv_gift_two, "field 'ivGiftTwo'");
    target.ivGiftTwo = finder.castView(view, R.id.iv_gift_two, "field 'ivGiftTwo'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'llGold'");
    target.llGold = finder.castView(view, R.id.ll_gold, "field 'llGold'");
    // vGiftBottom, vGoldBottom and vBagBottom are declared as plain View, so the found view is
    // stored without a castView call.
    view = finder.findRequiredView(source, R.id.v_gift_bottom, "field 'vGiftBottom'");
    target.vGiftBottom = view;
    view = finder.findRequiredView(source, R.id.v_gold_bottom, "field 'vGoldBottom'");
    target.vGoldBottom = view;
    view = finder.findRequiredView(source, R.id.v_bag_bottom, "field 'vBagBottom'");
    target.vBagBottom = view;
    // A new bound field needs a matching lookup here and a matching null assignment in unbind, so
    // the two lists stay the same length.
    view = finder.findRequiredView(source, R.id.fl_bag, "field 'flBag'");
    target.flBag = finder.castView(view, R.id.fl_bag, "field 'flBag'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the target no longer holds the view tree.
   * HGiftDialog triggers this through ButterKnife.unbind in onDestroyView, and any bound field
   * read after that is null.
   */
  @Override public void unbind(T target) {
    target.llGift = null;
    target.llBag = null;
    target.llBox = null;
    target.tvZuanshiNum = null;
    target.llZuanshi = null;
    target.llStatus1 = null;
    target.llTitle = null;
    target.vpGift = null;
    target.magicIndicator = null;
    target.llZsq = null;
    target.rlGiftlist = null;
    target.vpBagGift = null;
    target.magicBagIndicator = null;
    target.llBagZsq = null;
    target.llEmpty = null;
    target.rlBagGiftlist = null;
    target.vpBox = null;
    target.magicBoxIndicator = null;
    target.llBoxZsq = null;
    target.rlBoxlist = null;
    target.tvNum = null;
    target.ivSelectnum = null;
    target.ivNum = null;
    target.tvSend = null;
    target.ivSelected = null;
    target.rlAll = null;
    target.rvList = null;
    target.rlAllClick = null;
    target.rlMicClick = null;
    target.ivZs = null;
    target.llClick = null;
    target.ivGiftOne = null;
    target.ivGiftTwo = null;
    target.llGold = null;
    target.vGiftBottom = null;
    target.vGoldBottom = null;
    target.vBagBottom = null;
    target.flBag = null;
  }
}
