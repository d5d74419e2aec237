/*
 * Rebuilds every child view from the TagAdapter, both when setAdapter is called and when the
 * adapter calls back onChanged. Each pass asks the adapter for a view and for that position's
 * selected state, applies the state and the matching onSelected/unSelected hook, then routes
 * clicks to the single OnTagClickListener with the position captured at build time.
 */
package com.lorrotro.sweetchat.room.single.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorrotro.sweetchat.room.single.adapter.TagAdapter;

/**
 * A FlowLayout filled from a TagAdapter: one view per tag, marked selected as the adapter says,
 * with click and long-click reported by position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    /**
     * Receives clicks and long-clicks on tag views, with the position the view had when it was
     * built and this layout as parent.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);

        boolean onLongClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering as the data listener means any later adapter change rebuilds the views, so
        // setAdapter must be given a non-null adapter.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void changeAdapter() {
        // Clearing first makes each pass a full replacement, so views from an earlier adapter or
        // earlier data are dropped rather than appended to.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // The final copy lets the listeners report this index; a data change rebuilds
            // everything, so the captured positions stay in step with the adapter.
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            boolean selected = mTagAdapter.setSelected(i, mTagAdapter.getItem(i));
            tagView.setSelected(selected);
            if (selected) {
                mTagAdapter.onSelected(i, tagView);
            } else {
                mTagAdapter.unSelected(i, tagView);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click does nothing, and onTagClick's return value is
                    // ignored.
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-click counts as consumed only when a listener exists and returns
                    // true; otherwise false lets the view's default handling go on.
                    return mOnTagClickListener != null && mOnTagClickListener.onLongClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }
}
