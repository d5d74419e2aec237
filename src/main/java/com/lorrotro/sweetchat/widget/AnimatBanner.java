/*
 * Lays out one equal-width avatar per entry in a horizontal row and marks the child at index
 * mCurrent as selected. setNewData rebuilds every child from the list and keeps the selection when
 * it is still in range; setPagerItem only moves the selected state. Click and long-click listeners
 * created for each child report through BannerSelectCallBack, and nothing is reported while no
 * listener is set.
 */
package com.lorrotro.sweetchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.BannerSelectCallBack;
import com.lorrotro.sweetchat.interfaces.UserelatonChangeCallback;
import com.lorrotro.sweetchat.model.user.UserItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of relation avatars, one page per entry. A tap selects a page, a tap on the selected page opens
 * it; a long press on the selected page asks to add (empty place), unlock (locked place) or speed up.
 */
public class AnimatBanner extends LinearLayout {

    private List<UserItemModel> mList = new ArrayList<>();
    private BannerSelectCallBack mListener;
    /**
     * Long presses act only when this is true.
     */
    private boolean isMe;
    /**
     * Index of the selected child; setNewData resets it to 0 when the new list is too short for
     * it.
     */
    private int mCurrent = 0;

    public AnimatBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setScrollSelectListener(BannerSelectCallBack listener) {
        mListener = listener;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setImagesToBanner(List<UserItemModel> list) {
        setNewData(list);
    }

    public void setNewData(List<UserItemModel> list) {
        // null becomes an empty list; a non-null list is kept by reference.
        mList = list == null ? new ArrayList<UserItemModel>() : list;
        if (mCurrent >= mList.size()) {
            mCurrent = 0;
        }
        // All old children are removed before rebuilding, so each call creates one view and starts
        // one Glide load per entry.
        removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            final int position = i;
            ImageView iv = new ImageView(getContext());
            // A width of 0 with weight 1 shares the row equally among the entries.
            iv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            iv.setSelected(i == mCurrent);
            Glide.with(getContext()).load(mList.get(i).getIcon_url()).placeholder(R.mipmap.ic_default_user).into(iv);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    // A first tap moves the selection and reports OnSelectListener; a tap on the
                    // avatar that is already selected reports OnImageClickListener instead.
                    if (position != mCurrent) {
                        setPagerItem(position);
                        mListener.OnSelectListener(mList.get(position), position);
                    } else {
                        mListener.OnImageClickListener(mList.get(position), position);
                    }
                }
            });
            iv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed when there is no listener
                    // or isMe is false.
                    if (mListener == null || !isMe) {
                        return false;
                    }
                    UserItemModel item = mList.get(position);
                    // The lock is checked first, so a locked place that has a wowo_id still goes
                    // to onLockClickListener. Otherwise a null or empty wowo_id means add, and any
                    // other value means speed.
                    if ("1".equals(item.getIsLock())) {
                        mListener.onLockClickListener(item, position);
                    } else if (item.getWowo_id() == null || item.getWowo_id().isEmpty()) {
                        mListener.onAddClickListener(item, position);
                    } else {
                        mListener.onSpeedcClickListener(item, position);
                    }
                    return true;
                }
            });
            addView(iv);
        }
    }

    public void setNewData(List<UserItemModel> list, UserelatonChangeCallback callback) {
        setNewData(list);
        // The callback receives the kept or reset index only when the list has entries.
        if (callback != null && !mList.isEmpty()) {
            callback.changeIndex(mCurrent);
        }
    }

    public void setPagerItem(int position) {
        // The listener is not called here. Any position is accepted, and one with no matching
        // child leaves every child unselected.
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
