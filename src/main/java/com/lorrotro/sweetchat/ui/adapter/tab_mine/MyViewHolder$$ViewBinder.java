/*
 * Binds and unbinds the ivXzIcon field of a MyViewHolder for ButterKnife: bind finds the required
 * view with id iv_xz_icon in the source and casts it into the field.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class MyViewHolder$$ViewBinder<T extends MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_xz_icon, "field 'ivXzIcon'");
    target.ivXzIcon = (ImageView) finder.castView(view, R.id.iv_xz_icon, "field 'ivXzIcon'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field lets the view be released once the holder is unbound.
    target.ivXzIcon = null;
  }
}
