/*
 * The generated ButterKnife binder for HBoxTenDialog. bind looks up eight views by id in the given
 * source and assigns them, cast to their field types, to the dialog's package-private fields.
 * unbind sets all eight back to null.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HBoxTenDialog$$ViewBinder<T extends HBoxTenDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name
    // appears in that error; castView fails the same way when the view's type does not match the
    // field.
    view = finder.findRequiredView(source, R.id.iv_bg_one, "field 'ivBgOne'");
    target.ivBgOne = (ImageView) finder.castView(view, R.id.iv_bg_one, "field 'ivBgOne'");
    view = finder.findRequiredView(source, R.id.iv_bg_two, "field 'ivBgTwo'");
    target.ivBgTwo = (ImageView) finder.castView(view, R.id.iv_bg_two, "field 'ivBgTwo'");
    view = finder.findRequiredView(source, R.id.iv_title_one, "field 'ivTitleOne'");
    target.ivTitleOne = (ImageView) finder.castView(view, R.id.iv_title_one, "field 'ivTitleOne'");
    view = finder.findRequiredView(source, R.id.iv_title_two, "field 'ivTitleTwo'");
    target.ivTitleTwo = (ImageView) finder.castView(view, R.id.iv_title_two, "field 'ivTitleTwo'");
    // rv_list is resolved through a different R class than every other id in this binder.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.rl_ten, "field 'rlTen'");
    target.rlTen = (RelativeLayout) finder.castView(view, R.id.rl_ten, "field 'rlTen'");
    view = finder.findRequiredView(source, R.id.tv_define, "field 'tvDefine'");
    target.tvDefine = (ImageView) finder.castView(view, R.id.tv_define, "field 'tvDefine'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  /**
   * Nothing in HBoxTenDialog calls ButterKnife.unbind, so these fields stay set across shows.
   */
  @Override public void unbind(T target) {
    target.ivBgOne = null;
    target.ivBgTwo = null;
    target.ivTitleOne = null;
    target.ivTitleTwo = null;
    target.rvList = null;
    target.rlTen = null;
    target.tvDefine = null;
    target.tvOk = null;
  }
}
