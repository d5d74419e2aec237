/*
 * Fills each item_box_agree row with the user's circular avatar and a numbered label; the Context
 * passed in is used to resolve the string and to load images.
 */
package com.lorrotro.sweetchat.room.box.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.BoxUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class BoxAgreeAdapter extends BaseQuickAdapter<BoxUserModel, BaseViewHolder> {

    private Context mContext;
    public BoxAgreeAdapter(Context context){
        super(R.layout.item_box_agree);
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, BoxUserModel item
    ) {
        int position = helper.getAdapterPosition();
            ImageView ivAgree = helper.getView(R.id.iv_agree);
            TextView tvAgree = helper.getView(R.id.tv_agree);
            // Labels are one-based: the adapter position is incremented and passed as text, so the
            // first row formats box_game_index with "1" and the third with "3".
            tvAgree.setText(mContext.getString(R.string.box_game_index, (position+1)+""));
            GlideUtils.loadCircleImage(mContext,item.getIcon_url(),ivAgree);
    }
}
