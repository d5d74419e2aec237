/*
 * A BaseViewHolder whose constructor has ButterKnife fill ivXzIcon from the item view.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

class MyViewHolder extends BaseViewHolder {

    ImageView ivXzIcon;

    public MyViewHolder(View view) {
        super(view);
        // Runs after super so the item view is already held.
        ButterKnife.bind(this, view);
    }
}
