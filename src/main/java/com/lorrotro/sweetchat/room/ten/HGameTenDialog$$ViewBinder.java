/*
 * Fills the dialog's view fields from its inflated layout and clears them again. bind looks up
 * each id with findRequiredView, which throws an exception naming the field when the id is absent,
 * then casts the view to the field's type. unbind sets the same nineteen fields back to null. The
 * dialog calls bind in onCreate before it touches any view, and calls unbind from dismiss. After a
 * dismiss every field here is null, and the start response handler checks for that through tvGo.
 */
package com.lorrotro.sweetchat.room.ten;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HGameTenDialog$$ViewBinder<T extends HGameTenDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated content view passed in by ButterKnife.bind(this, contentView). Each
   * assignment writes a package-private field of the dialog directly, which is why this class sits
   * in the dialog's package.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivPoint = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'"), R.id.iv_point, "field 'ivPoint'");
    target.ivNumTwo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_num_two, "field 'ivNumTwo'"), R.id.iv_num_two, "field 'ivNumTwo'");
    target.ivNumOne = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_num_one, "field 'ivNumOne'"), R.id.iv_num_one, "field 'ivNumOne'");
    target.ivNumThree = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_num_three, "field 'ivNumThree'"), R.id.iv_num_three, "field 'ivNumThree'");
    target.ivNumFour = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_num_four, "field 'ivNumFour'"), R.id.iv_num_four, "field 'ivNumFour'");
    target.rlNum = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'"), R.id.rl_num, "field 'rlNum'");
    target.tvTwo = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
    target.flTwo = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_two, "field 'flTwo'"), R.id.fl_two, "field 'flTwo'");
    target.tvOne = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
    target.flOne = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_one, "field 'flOne'"), R.id.fl_one, "field 'flOne'");
    target.tvThree = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'"), R.id.tv_three, "field 'tvThree'");
    target.flThree = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_three, "field 'flThree'"), R.id.fl_three, "field 'flThree'");
    target.ivTwo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'"), R.id.iv_two, "field 'ivTwo'");
    target.ivOne = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'"), R.id.iv_one, "field 'ivOne'");
    target.ivThree = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'"), R.id.iv_three, "field 'ivThree'");
    target.tvGo = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_go, "field 'tvGo'"), R.id.tv_go, "field 'tvGo'");
    // The rv_list id is read from another package's R class, not from this app's R like the other
    // ids. The layout must contain a view with that id value for the lookup to succeed.
    target.rvList = (RecyclerView) finder.castView(finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.ivHelp = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'"), R.id.iv_help, "field 'ivHelp'");
    target.ivClose = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
  }

  /**
   * Clears every field set by bind, in the same order. The start response handler treats a null
   * tvGo as a sign that the dialog was closed.
   */
  @Override
  public void unbind(T target) {
    target.ivPoint = null;
    target.ivNumTwo = null;
    target.ivNumOne = null;
    target.ivNumThree = null;
    target.ivNumFour = null;
    target.rlNum = null;
    target.tvTwo = null;
    target.flTwo = null;
    target.tvOne = null;
    target.flOne = null;
    target.tvThree = null;
    target.flThree = null;
    target.ivTwo = null;
    target.ivOne = null;
    target.ivThree = null;
    target.tvGo = null;
    target.rvList = null;
    target.ivHelp = null;
    target.ivClose = null;
  }
}
