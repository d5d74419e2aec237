package com.lorrotro.sweetchat.msg.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * List item holder for ListView adapters: the subclass names its layout, finds its views in
 * inflate and shows an item in refresh.
 */
public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected int position;

    public View getView(LayoutInflater inflater) {
        context = inflater.getContext();
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected abstract int getResId();

    protected abstract void inflate();

    public abstract void refresh(Object item);
}
