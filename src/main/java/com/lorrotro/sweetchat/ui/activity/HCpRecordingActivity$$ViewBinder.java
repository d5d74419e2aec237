/*
 * Looks up each of nine views in the activity's inflated layout and assigns them to the matching
 * package-private fields of HCpRecordingActivity, then clears those same fields on unbind. The
 * view is fetched first, then cast to its field type, except the two plain View fields, which need
 * no cast. ButterKnife.bind on the activity routes through this binder, so the layout must already
 * be set when bind runs.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HCpRecordingActivity$$ViewBinder <T extends HCpRecordingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from the layout, and castView throws on a type
   * mismatch; the quoted field name is the text used in those errors.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // View vTop;
    view =  finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;

    // View vBg;
    view =  finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;

    // ImageView btnBack;
    view =  finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");

    // RelativeLayout rlBack;
    view =  finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");

    // TextView tvTitle;
    view =  finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

    // RelativeLayout rlToprl;
    view =  finder.findRequiredView(source, R.id.rl_toprl, "field 'rlToprl'");
    target.rlToprl = (RelativeLayout) finder.castView(view, R.id.rl_toprl, "field 'rlToprl'");

    // LinearLayout llTag;
    view =  finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = (LinearLayout) finder.castView(view, R.id.ll_tag, "field 'llTag'");

    // RecyclerView rvList;
    view =  finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");

    // SmartRefreshLayout srlRefreshLayout;
    view =  finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
  }

  /**
   * Sets all nine fields back to null so the activity stops holding references to its views once
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.vTop = null;
    target.vBg = null;
    target.btnBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlToprl = null;
    target.llTag = null;
    target.rvList = null;
    target.srlRefreshLayout = null;
  }
}
