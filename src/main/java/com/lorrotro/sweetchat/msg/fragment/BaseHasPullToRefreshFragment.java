/*
 * Abstract fragment base whose subclasses must implement a pull-to-refresh hook.
 */
package com.lorrotro.sweetchat.msg.fragment;

import com.lorrotro.sweetchat.base.BaseFragment;

public abstract class BaseHasPullToRefreshFragment extends BaseFragment {

    public abstract void onPullToRefresh();

}
