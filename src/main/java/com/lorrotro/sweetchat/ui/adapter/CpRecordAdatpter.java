/*
 * Lists gift records between two users, one CpRecordModel per item_cp_record row. Each row shows
 * both avatars, the gift icon, the gift count and the time, and tapping either avatar opens that
 * user's HUserPageActivity. The view references are fields of the adapter itself, not of the
 * holder, so convert rebinds them with ButterKnife to the current row before it writes anything.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.CpRecordModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class CpRecordAdatpter extends BaseQuickAdapter<CpRecordModel, BaseViewHolder> {

    /**
     * Serves both as the Glide context and as the launcher for the user page.
     */
    private BaseActivity mActivity;

    public CpRecordAdatpter(BaseActivity activity) {
        super(R.layout.item_cp_record);
        this.mActivity = activity;
    }

    /**
     * All rows share these five fields. After a convert call they refer to the views of the row
     * bound last.
     */
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_gift)
    ImageView ivGift;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Override
    protected void convert(BaseViewHolder helper, final CpRecordModel item) {
        // Must come first because it points the shared fields at this row's views. Without it the
        // writes below would reach another row's views, or null fields on the first call.
        ButterKnife.bind(this, helper.itemView);
        // Appending "" turns the value into text, so a null value shows as "null".
        tvNum.setText(item.getGift_num() + "");
        tvTime.setText(item.getAdd_time() + "");


        GlideUtils.loadCircleImage(mActivity, item.getM_icon_url(), ivLeft);
        GlideUtils.loadCircleImage(mActivity, item.getTo_icon_url(), ivRight);

        GlideUtils.loadImage(mActivity, item.getGift_icon(), ivGift);

        // The listener is attached to the ivLeft view this row holds now and captures item. It
        // keeps opening getM_wowoid of this record after the field moves on to other rows.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getM_wowoid());
                mActivity.launchActivity(intent);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getTo_wowoid());
                mActivity.launchActivity(intent);
            }
        });
    }


}
