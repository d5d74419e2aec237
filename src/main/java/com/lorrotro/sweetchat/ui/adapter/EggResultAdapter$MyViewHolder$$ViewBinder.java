/*
 * Assigns the nine view fields of EggResultAdapter's holder from the row's views by id and nulls
 * them in unbind. Each lookup requires the view to exist and casts it to the field's declared
 * type, so a missing id or a mismatched view class makes bind fail. rl_all comes from
 * com.oaks.halanpro.R; the other ids come from the app's R.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class EggResultAdapter$MyViewHolder$$ViewBinder<T extends com.lorrotro.sweetchat.ui.adapter.EggResultAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_bg_big, "field 'ivItemBgBig'");
    target.ivItemBgBig = finder.castView(view, R.id.iv_item_bg_big, "field 'ivItemBgBig'");
    view = finder.findRequiredView(source, R.id.iv_item_bg, "field 'ivItemBg'");
    target.ivItemBg = finder.castView(view, R.id.iv_item_bg, "field 'ivItemBg'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    // tvDay is declared as SlantedTextView in the holder, so the layout view with this id must be
    // that class or a subclass.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.rl_gift, "field 'rlGift'");
    target.rlGift = finder.castView(view, R.id.rl_gift, "field 'rlGift'");
    // As in the rank binder, rl_all is taken from com.oaks.halanpro.R, and the layout must carry
    // that id.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond'");
    target.tvDiamond = finder.castView(view, R.id.tv_diamond, "field 'tvDiamond'");
  }

  /**
   * Clears all nine fields set in bind, so the holder no longer references its views.
   */
  @Override public void unbind(T target) {
    target.ivItemBgBig = null;
    target.ivItemBg = null;
    target.ivPhoto = null;
    target.tvDay = null;
    target.rlLeft = null;
    target.rlGift = null;
    target.rlAll = null;
    target.tvName = null;
    target.tvDiamond = null;
  }
}
