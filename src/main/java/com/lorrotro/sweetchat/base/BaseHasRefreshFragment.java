package com.lorrotro.sweetchat.base;

/**
 * 带刷新的 Fragment：回到页面时的刷新与自动刷新
 */
public abstract class BaseHasRefreshFragment extends BaseFragment {

    /**
     * 回到页面时刷新
     */
    public abstract void onResumeRefresh();

    /**
     * 自动刷新（下拉动画并刷新）
     */
    public abstract void onAutoRefresh();
}
