/*
 * A BaseAdapter for one grid page of stickers. It creates square ImageViews or reuses recycled
 * ones, and has Glide load each sticker's asset path into its cell.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid cells of one sticker page.
 */
public class StickerViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<StickerBean> mData;

    public StickerViewAdapter(Context context, List<StickerBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws nothing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public StickerBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; the cast assumes the grid only hands back views this
        // adapter created.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Cells are 56 dp squares, converted to pixels once per new view.
            int size = EmojiUtils.dip2px(mContext, 56);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // Loading into a reused ImageView makes Glide cancel that view's earlier request, so a
        // recycled cell does not show the previous sticker.
        Glide.with(mContext).load(mData.get(position).getPath()).into(imageView);
        return imageView;
    }
}
