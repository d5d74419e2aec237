package com.lorrotro.sweetchat.base;

/**
 * 带刷新、可回到顶部的 Fragment
 */
public abstract class BaseHasScrollToTopFragment extends BaseHasRefreshFragment {

    /**
     * 列表滚回顶部
     */
    public abstract void onScrollToTop();
}
