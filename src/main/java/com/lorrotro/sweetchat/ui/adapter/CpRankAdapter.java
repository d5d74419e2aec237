/*
 * Shows a ranked list of paired users, one LoveWallModel per row in item_cp_rank. convert fills a
 * MyViewHolder whose view fields ButterKnife sets when the holder is created. It writes the rank,
 * both avatars, nicknames and tags, a level icon and a count, then attaches click handlers that
 * open either user's HUserPageActivity or HNestActivity for the left user. Image loading, mContext
 * and launchActivity come from BaseMyQuickAdapter, which gets the activity through the
 * constructor.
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

public class CpRankAdapter extends BaseMyQuickAdapter<LoveWallModel, CpRankAdapter.MyViewHolder> {

    public CpRankAdapter(BaseActivity activity, List<LoveWallModel> list) {
        super(activity, R.layout.item_cp_rank, list);
    }

    @Override
    protected void convert(MyViewHolder holder, LoveWallModel item) {

        LogUtil.e("test_fy", "复用===" + holder.getAdapterPosition());
        // Java adds the int position and 1 before it appends "", so position 0 displays "1".
        holder.tvIndex.setText(holder.getAdapterPosition() + 1  + "");

        // Both avatars go through the circle loader, with ic_defalt_head passed for each side.
        loadCircleImage(item.getLeft_icon(), holder.ivIconLeft, R.drawable.ic_defalt_head);
        loadCircleImage(item.getRight_icon(), holder.ivIconRight, R.drawable.ic_defalt_head);

        loadImage(item.getQm_level_icon(), holder.ivGxLevelIcon);

        // Appending "" turns a null nickname or tag into the text "null" instead of throwing; the
        // tag lines below behave the same way.
        holder.tvLeftNickname.setText(item.getLeft_nickname() + "");
        holder.tvRightNickname.setText(item.getRight_nickname() + "");

        holder.tvTagLeft.setText(item.getLeft_tag() + "");
        holder.tvTagRight.setText(item.getRight_tag() + "");

        // The count text is padded with spaces around a localized label and the qm_num value; a
        // label L with value 520 gives " L 520 ".
        holder.tvQinmiNum.setText(" " + mContext.getString(R.string.peibanzhi_beb65ef57779e22117b40a6d5b4a101d) + " " + item.getQm_num() +" ");

        // Listeners are set again on every convert, so a recycled holder opens the user of the
        // item it shows now. The anonymous class captures item, which works because item is never
        // reassigned.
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

        // tvSpace always opens HNestActivity for the left user's id. It uses the extra key
        // "wowo_id", not the "wowoid" key used for HUserPageActivity.
        holder.tvSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, HNestActivity.class);

                it.putExtra("wowo_id", item.getLeft_wowoid());

                launchActivity(it);
            }
        });
    }



    /**
     * One package-private field per view in item_cp_rank, so the generated ViewBinder in the same
     * package can assign them.
     */
    class MyViewHolder extends BaseViewHolder  {
        TextView tvIndex;
        ImageView ivIconLeft;
        TextView tvTagLeft;
        TextView tvLeftNickname;
        LinearLayout llTop;
        RelativeLayout rlLeft;
        ImageView ivGxLevelIcon;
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
            // ButterKnife fills the fields above through CpRankAdapter$MyViewHolder$$ViewBinder,
            // so they are set before convert ever sees this holder.
            ButterKnife.bind(this, view);
        }
    }
}
