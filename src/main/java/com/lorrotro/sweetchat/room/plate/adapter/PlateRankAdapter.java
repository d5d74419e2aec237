/*
 * Binds one row of a ranking list, showing each user's name, coin amount and round avatar. The top
 * three positions show rank images instead of a number: the first has its own image, and the
 * second and third share one image told apart by its selected state. Every later row shows its
 * one-based rank as text.
 */
package com.lorrotro.sweetchat.room.plate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class PlateRankAdapter extends BaseQuickAdapter<PlateUserModel, BaseViewHolder> {
    private BaseActivity mActivity;

    public PlateRankAdapter(BaseActivity activity) {
        super(R.layout.item_plate_rank);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlateUserModel item) {
        ImageView ivNumOne = helper.getView(R.id.iv_num_one);
        ImageView ivNumTwo = helper.getView(R.id.iv_num_two);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvGold = helper.getView(R.id.tv_gold);

        // The rank comes from the row's position in the adapter, not from any field of the model.
        int position = helper.getAdapterPosition();

        switch (position) {
            case 0:
                ivNumOne.setVisibility(View.VISIBLE);
                ivNumTwo.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                break;
            case 1:
                ivNumOne.setVisibility(View.GONE);
                ivNumTwo.setVisibility(View.VISIBLE);
                ivNumTwo.setSelected(false);
                tvNum.setVisibility(View.GONE);
                break;
            case 2:
                ivNumOne.setVisibility(View.GONE);
                ivNumTwo.setVisibility(View.VISIBLE);
                // Third place reuses the second-place image. The selected state lets the drawable
                // show a different look.
                ivNumTwo.setSelected(true);
                tvNum.setVisibility(View.GONE);
                break;
            default:
                ivNumOne.setVisibility(View.GONE);
                ivNumTwo.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                // Positions are zero-based, so position 3 shows "4".
                tvNum.setText("" + (position + 1));
                break;
        }

        // String concatenation shows a null nickname as "null" instead of failing.
        tvName.setText("" + item.getNickname());
        tvGold.setText("x" + item.getCoin());

        GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), ivPhoto);
    }
}
