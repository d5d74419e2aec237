/*
 * Caches child view lookups for one row: the first getView for an id runs findViewById and stores
 * the result, and later calls return it from the SparseArray.
 */
package com.lorrotro.sweetchat.msg.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天消息列表的ViewHolder; child views are looked up once and cached by id.
 */
public class RViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public RViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        // A null result is stored but still looks uncached, so an id missing from the layout is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }
}
