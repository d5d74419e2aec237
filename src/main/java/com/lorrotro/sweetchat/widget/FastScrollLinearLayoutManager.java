/*
 * Replaces the smooth scroll with a LinearSmoothScroller that moves faster than the default, so
 * long jumps such as back to the top end quickly.
 */
package com.lorrotro.sweetchat.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition runs fast, so "back to top" of a long list
 * takes a moment only.
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. The library default is 25f / densityDpi, so this is 2.5
                // times faster. Example: at 480 dpi, 4800 px take 4800 × 10 / 480 = 100 ms.
                return 10f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
