/*
 * Fills HAttentFanActivity's three view fields when ButterKnife.bind is called on it, and clears
 * them on unbind. Each view is looked up by id with findRequiredView, which fails with the quoted
 * field description if the id is missing, and is then cast to the field's type.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HAttentFanActivity$$ViewBinder<T extends HAttentFanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'");
    target.rlClose = (RelativeLayout) finder.castView(view, R.id.rl_close, "field 'rlClose'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, com.lorrotro.sweetchat.R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = (ViewPager) finder.castView(view, com.lorrotro.sweetchat.R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so the target must not use them until it is bound again.
    target.rlClose = null;
    target.magicIndicator = null;
    target.idStickynavlayoutViewpager = null;
  }
}
