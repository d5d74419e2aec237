/*
 * Gives every RecyclerView item the same fixed left, top, right and bottom offsets, taken as pixel
 * values from the constructor.
 */
package com.lorrotro.sweetchat.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目间距（左、上、右、下）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item's position is ignored, so the gap between two neighbours is the sum of the
        // facing sides; for example, bottom 8 plus top 8 gives 16.
        outRect.set(left, top, right, bottom);
    }
}
