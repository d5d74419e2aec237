// Stand-in for shizhefei LazyFragment: the subclass builds its view in onCreateViewLazy (with setContentView
// and findViewById) only once the fragment is shown to the user.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment {
    private FrameLayout root;
    private View contentView;
    private LayoutInflater inflater;
    private Bundle savedState;
    private boolean created;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        created = false;
        if (getUserVisibleHint()) {
            createLazy();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && root != null) {
            createLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (root != null) {
            // Unlike the library, this stub builds the lazy view on resume even while the
            // user-visible hint is false. The library builds it only once the hint turns true.
            createLazy();
        }
    }

    private void createLazy() {
        if (!created) {
            created = true;
            onCreateViewLazy(savedState);
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        root.removeAllViews();
        contentView = inflater.inflate(layoutResID, root, false);
        root.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
        contentView = null;
        created = false;
    }
}
