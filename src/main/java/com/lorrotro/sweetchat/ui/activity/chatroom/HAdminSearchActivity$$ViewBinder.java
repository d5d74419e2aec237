/*
 * Fills the view fields of HAdminSearchActivity from its layout and clears them again. bind looks
 * up each id with findRequiredView, passing a field description used when the view is missing, and
 * castView converts the view to the field's declared type. unbind sets every bound field back to
 * null.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * The type parameter lets this binder serve HAdminSearchActivity and its subclasses.
 */
public class HAdminSearchActivity$$ViewBinder<T extends HAdminSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.actionbar_search_left, "field 'actionbarSearchLeft'");
    target.actionbarSearchLeft = finder.castView(view, R.id.actionbar_search_left, "field 'actionbarSearchLeft'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.view_search_bar_container_rl, "field 'viewSearchBarContainerRl'");
    target.viewSearchBarContainerRl = finder.castView(view, R.id.view_search_bar_container_rl, "field 'viewSearchBarContainerRl'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // rv_list is resolved from com.oaks.halanpro.R rather than this package's R, so the id must
    // come from that class for the lookup to match.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // vTop and vBg are plain View fields, so they are assigned without a cast.
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the layout's views.
    target.rlBack = null;
    target.actionbarSearchLeft = null;
    target.searchEditText = null;
    target.viewSearchBarContainerRl = null;
    target.tvSearch = null;
    target.rvList = null;
    target.vTop = null;
    target.vBg = null;
    target.rlTitle = null;
  }
}
