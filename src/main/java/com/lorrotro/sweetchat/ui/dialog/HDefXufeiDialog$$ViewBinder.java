/*
 * Fills the ten view fields of a HDefXufeiDialog from its inflated layout and clears the same
 * fields again on unbind. Each view is looked up as required and cast to its field's declared
 * widget type.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HDefXufeiDialog$$ViewBinder<T extends HDefXufeiDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView stops binding with an error naming the quoted field when the id is missing,
    // and castView does the same when the view is not the declared type.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
    target.iv1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_1, "field 'iv1'"), R.id.iv_1, "field 'iv1'");
    target.tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv1'"), R.id.tv_1, "field 'tv1'");
    target.iv2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_2, "field 'iv2'"), R.id.iv_2, "field 'iv2'");
    target.tv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv2'"), R.id.tv_2, "field 'tv2'");
    target.iv3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_3, "field 'iv3'"), R.id.iv_3, "field 'iv3'");
    target.tv3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_3, "field 'tv3'"), R.id.tv_3, "field 'tv3'");
    target.btnXufei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_xufei, "field 'btnXufei'"), R.id.btn_xufei, "field 'btnXufei'");
    // Unlike the other nine ids, rlAll is looked up through a different package's R class.
    target.rlAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'"), com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound reference lets the dialog release its view tree. Any use of these fields
    // after unbind meets null.
    target.tvTitle = null;
    target.tvDes = null;
    target.iv1 = null;
    target.tv1 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.btnXufei = null;
    target.rlAll = null;
  }
}
