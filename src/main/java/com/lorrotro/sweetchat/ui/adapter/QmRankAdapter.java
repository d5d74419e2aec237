/*
 * Binds each LoveWallModel into an item_qm_rank row that shows a ranked pair: a rank number, two
 * avatars, nicknames and tags, a level icon and an intimacy count. Tapping either avatar opens
 * that person's user page. Tapping the space label opens a nest screen for the left person. Rows
 * are recycled, so convert resets every view and listener on each bind rather than relying on
 * earlier state.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.ui.activity.HNestActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.List;

public class QmRankAdapter extends BaseMyQuickAdapter<LoveWallModel, QmRankAdapter.MyViewHolder> {


    /**
     * Kept from the constructor. The click handlers start activities through launchActivity and
     * mContext.
     */
    BaseActivity mActivity;

    public QmRankAdapter(BaseActivity activity, List<LoveWallModel> data) {
        super(activity, R.layout.item_qm_rank, data);
        mActivity = activity;
    }

    @Override
    protected void convert(MyViewHolder holder, LoveWallModel item) {
        LogUtil.e("test_fy", "复用===" + holder.getAdapterPosition());
        // The rank is the adapter position plus one, so the first row (position 0) shows "1". It
        // is recomputed on every bind, so a recycled row shows its new position.
        holder.tvIndex.setText((holder.getAdapterPosition() + 1) + "");

        loadCircleImage(item.getLeft_icon(), holder.ivIconLeft, R.drawable.ic_defalt_head);
        loadCircleImage(item.getRight_icon(), holder.ivIconRight, R.drawable.ic_defalt_head);
        loadImage(item.getQm_level_icon(), holder.ivGxLevelIcon);
        holder.tvLeftNickname.setText(item.getLeft_nickname() + "");
        holder.tvRightNickname.setText(item.getRight_nickname() + "");

        String left_tag = item.getLeft_tag();
        holder.tvTagLeft.setText(left_tag + "");
        String right_tag = item.getRight_tag();
        holder.tvTagRight.setText(right_tag + "");

        // Only the tag "cp" or "CP" marks the label as selected. Both branches set the state
        // explicitly because a recycled holder may still carry true from an earlier row.
        if ("cp".equals(left_tag) || "CP".equals(left_tag)) {
            holder.tvTagLeft.setSelected(true);
        } else {
            holder.tvTagLeft.setSelected(false);
        }

        if ("cp".equals(right_tag) || "CP".equals(right_tag)) {
            holder.tvTagRight.setSelected(true);
        } else {
            holder.tvTagRight.setSelected(false);
        }

        // The intimacy line is the localized label, a space, then the count.
        holder.tvQinmiNum.setText(mContext.getString(R.string.qinmizhi_c388689cbb9b598a8b45ec01b815ce33) + " " + item.getQm_num());

        // The listeners are replaced on every bind, so a reused holder opens the page of the item
        // it currently shows rather than a previous one.
        holder.ivIconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getLeft_wowoid());
                launchActivity(intent);
            }
        });

        holder.ivIconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getRight_wowoid());
                launchActivity(intent);
            }
        });

        holder.tvSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HNestActivity.class);
                // This extra uses the key "wowo_id", while the user-page extras use "wowoid". Each
                // key must match what its target activity reads.
                intent.putExtra("wowo_id", item.getLeft_wowoid());
                launchActivity(intent);
            }
        });

    }


    /**
     * Non-private fields let the generated ViewBinder assign them directly.
     */
    class MyViewHolder extends BaseViewHolder {

        TextView tvIndex;
        ImageView ivIconLeft;
        TextView tvTagLeft;
        TextView tvLeftNickname;
        LinearLayout llTop;
        ImageView ivGxLevelIcon;
        RelativeLayout rlLeft;
        ImageView ivIconRight;
        TextView tvTagRight;
        TextView tvRightNickname;
        LinearLayout llTopRight;
        RelativeLayout rlRight;
        TextView tvQinmiNum;
        RelativeLayout rlAll;
        TextView tvSpace;


        public MyViewHolder(View view) {

            super(view);
            // Runs the matching ViewBinder, which fills every field above or throws if the layout
            // lacks one of the ids.
            ButterKnife.bind(this, view);

        }
    }
}
