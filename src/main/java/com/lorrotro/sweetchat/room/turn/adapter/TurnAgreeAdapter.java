/*
 * List adapter with one item_box_agree row per DiceUserModel, each showing a numbered label and
 * the user's round avatar loaded through GlideUtils.
 */
package com.lorrotro.sweetchat.room.turn.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class TurnAgreeAdapter extends BaseQuickAdapter<DiceUserModel, BaseViewHolder> {
    private Context mContext;

    public TurnAgreeAdapter(Context context) {
        super(R.layout.item_box_agree);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiceUserModel item) {
        int position = helper.getAdapterPosition();
        ImageView icon = (ImageView) helper.getView(R.id.iv_agree);
        TextView text = (TextView) helper.getView(R.id.tv_agree);
        // The label is the 1-based adapter position put into the box_game_index string, so the
        // third row passes "3".
        text.setText(mContext.getString(R.string.box_game_index, position + 1 + ""));
        GlideUtils.loadCircleImage(mContext, item.getIcon_url(), icon);
    }
}
