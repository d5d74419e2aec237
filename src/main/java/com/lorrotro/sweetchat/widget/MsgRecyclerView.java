package com.lorrotro.sweetchat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's message list. When it comes to rest at its top it asks once for the older messages
 * (OnLoadingListener.loadPreMessage); hideHeadView ends that load, so the next pull asks again.
 */
public class MsgRecyclerView extends RecyclerView {

    private OnLoadingListener mLoadingListener;
    private boolean mLoading;

    public MsgRecyclerView(Context context) {
        super(context);
    }

    public MsgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(OnLoadingListener listener) {
        mLoadingListener = listener;
    }

    public void hideHeadView() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(-1) && !mLoading && mLoadingListener != null) {
            mLoading = true;
            mLoadingListener.loadPreMessage();
        }
    }

    public interface OnLoadingListener {
        void loadPreMessage();
    }
}
