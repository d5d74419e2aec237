package com.lorrotro.sweetchat.msg.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that inflates its own layout and binds one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        findViews();
    }

    public abstract void findViews();

    protected abstract void onBindViewHolder(T data);

    public void bindData(T data) {
        onBindViewHolder(data);
    }
}
