/*
 * Supplies the grid cells for one page of emoji. Each cell is inflated once and keeps its
 * ImageView in a ViewHolder tag. On every bind, the emoji's resource is decoded at 22dp square
 * through EmojiUtils and shown in that ImageView.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvaza.emojilibrary.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount treats a null list as empty and reports zero cells.
     */
    private List<EmojiBean> mData;

    public EmojiAdapter(Context mContext, List<EmojiBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public EmojiBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder as its tag, so the inflate and the
        // findViewById lookup run only for new cells.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_face_emoji, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.face_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mData.get(position) != null) {
            //这里图标的宽高也可以自定义
            int width = EmojiUtils.dip2px(mContext, 22);
            int height = EmojiUtils.dip2px(mContext, 22);
            //按目标宽高加载bitmap
            Bitmap bitmap = EmojiUtils.decodeBitmapFromRes(mContext.getResources(), mData.get(position).getResIndex(), width, height);
            if (bitmap != null)
                holder.iv.setImageBitmap(bitmap);
        }
        return convertView;
    }


    /**
     * Stored as the view's tag so a recycled cell reaches its ImageView without another lookup.
     */
    class ViewHolder {
        ImageView iv;
    }
}
