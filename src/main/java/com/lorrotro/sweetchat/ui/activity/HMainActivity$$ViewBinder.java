/*
 * Wires the main screen's fourteen view fields: tabs and pager, room info views, drawer, title
 * bars, web view and the match button. bind finds each view by resource id in source, failing if
 * one is absent, then casts it to the field's declared type. unbind sets all fourteen fields to
 * null, so later code in the activity must not assume they are still set.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HMainActivity$$ViewBinder<T extends HMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored in its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws, with the given field description in its message, when the id is not
    // found. It never leaves a field silently null.
    view = finder.findRequiredView(source, R.id.tabmain_indicator, "field 'tabmainIndicator'");
    target.tabmainIndicator = finder.castView(view, R.id.tabmain_indicator, "field 'tabmainIndicator'");
    view = finder.findRequiredView(source, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
    target.tabmainViewPager = finder.castView(view, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
    // The icon's id comes from com.oaks.halanpro.R rather than this package's R, so the main
    // layout must contain a view with that id.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.tv_room_name, "field 'tvRoomName'");
    view = finder.findRequiredView(source, R.id.tv_room_id, "field 'tvRoomId'");
    target.tvRoomId = finder.castView(view, R.id.tv_room_id, "field 'tvRoomId'");
    view = finder.findRequiredView(source, R.id.iv_close_room, "field 'ivCloseRoom'");
    target.ivCloseRoom = finder.castView(view, R.id.iv_close_room, "field 'ivCloseRoom'");
    view = finder.findRequiredView(source, R.id.rl_close_room, "field 'rlCloseRoom'");
    target.rlCloseRoom = finder.castView(view, R.id.rl_close_room, "field 'rlCloseRoom'");
    view = finder.findRequiredView(source, R.id.rl_small_room, "field 'rlSmallRoom'");
    target.rlSmallRoom = finder.castView(view, R.id.rl_small_room, "field 'rlSmallRoom'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.rl_move, "field 'rlMove'");
    target.rlMove = finder.castView(view, R.id.rl_move, "field 'rlMove'");
    // vTitleBar and vTitle are plain View fields, so they are assigned the found view directly
    // without a castView step.
    view = finder.findRequiredView(source, R.id.v_title_bar, "field 'vTitleBar'");
    target.vTitleBar = view;
    view = finder.findRequiredView(source, R.id.v_title, "field 'vTitle'");
    target.vTitle = view;
    // castView checks that the found view matches the webview field's type and throws with the
    // field description if it does not.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.rl_match_new, "field 'rlMatchNew'");
    target.rlMatchNew = finder.castView(view, R.id.rl_match_new, "field 'rlMatchNew'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, in the same order. After this call, every view field
    // on the activity is null.
    target.tabmainIndicator = null;
    target.tabmainViewPager = null;
    target.ivIcon = null;
    target.tvRoomName = null;
    target.tvRoomId = null;
    target.ivCloseRoom = null;
    target.rlCloseRoom = null;
    target.rlSmallRoom = null;
    target.drawerLayout = null;
    target.rlMove = null;
    target.vTitleBar = null;
    target.vTitle = null;
    target.webview = null;
    target.rlMatchNew = null;
  }
}
