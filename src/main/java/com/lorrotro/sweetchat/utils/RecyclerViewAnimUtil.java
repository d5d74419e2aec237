/*
 * Turns off a RecyclerView's item animations by setting add, change, move and remove durations to
 * zero and, for a SimpleItemAnimator, disabling change animations.
 */
package com.lorrotro.sweetchat.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * RecyclerView 动画工具
 */
public class RecyclerViewAnimUtil {

    /**
     * 关闭默认局部刷新动画（notifyItemChanged 时的闪烁）
     */
    public static void closeDefaultAnimator(RecyclerView recyclerView) {
        // A null view, or one without an animator, is left untouched.
        if (recyclerView == null || recyclerView.getItemAnimator() == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        // With change animations off, notifyItemChanged rebinds the same holder in place instead
        // of cross-fading between two.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}
