/*
 * Fragment base that builds its view at once but defers data loading. lazyLoad calls initValue
 * once per created view, the first time the fragment is resumed, has a true user-visible hint and
 * is not hidden.
 */
package com.lorrotro.sweetchat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载 Fragment：视图建好后先不取数据，第一次对用户可见（onResume 且可见）时才调用 initValue
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so that a view built again after destruction loads its data again.
        isLoaded = false;
        initView(inflater, null, savedInstanceState);
        if (mRootView != null) {
            initAdapter();
            initListener();
            initNetCallback();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume, unhiding and visible-hint changes all route here; isLoaded makes only the first
        // call that passes the checks run initValue.
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isLoaded && mRootView != null && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            initValue();
        }
    }
}
