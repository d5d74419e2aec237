/*
 * Caches a reused row's child views in a SparseArray stored in the row's tag, so each id goes
 * through findViewById once per row; the tag must hold nothing else.
 */
package com.lorrotro.sweetchat.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 复用 convertView 时缓存子 View
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
