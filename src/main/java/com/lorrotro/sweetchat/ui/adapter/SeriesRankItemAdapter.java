/*
 * Shows one pair ranking per list row, drawing each LoveWallModel in
 * R.layout.item_serices_rank_item. convert binds the adapter's first-row fields to the current row
 * through its $$ViewBinder. setRankItem then writes avatars, nicknames, tags, the level icon and
 * the score text, and wires avatar and space taps to the user page or nest screen through the
 * owning activity. The fields refer to the row being bound only during that call.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.ui.activity.HNestActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class SeriesRankItemAdapter extends BaseQuickAdapter<LoveWallModel, BaseViewHolder> {
    private BaseActivity mActivity;
    /**
     * These fields carry no binding annotations; SeriesRankItemAdapter$$ViewBinder assigns them by
     * name, so they have to keep these names and stay package-private.
     */
    TextView tvIndexOne;
    ImageView ivIconLeftOne;
    TextView tvTagLeftOne;
    TextView tvLeftNicknameOne;
    LinearLayout llTopOne;
    RelativeLayout rlLeftOne;
    ImageView ivGxLevelIconOne;
    TextView tvSpaceOne;
    ImageView ivIconRightOne;
    TextView tvTagRightOne;
    TextView tvRightNicknameOne;
    LinearLayout llTopRightOne;
    RelativeLayout rlRightOne;
    TextView tvQinmiNumOne;
    RelativeLayout rlAllOne;

    /**
     * The activity supplies the image-loading context and the score string, and launches every
     * target screen.
     */
    public SeriesRankItemAdapter(BaseActivity mActivity) {
        super(R.layout.item_serices_rank_item);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveWallModel item) {
        // Binding has to run first; without it, the fields still point at the previously bound
        // row's views.
        ButterKnife.bind(this, helper.itemView);
        setRankItem(item, ivIconLeftOne, ivIconRightOne, ivGxLevelIconOne
                , tvLeftNicknameOne, tvRightNicknameOne, tvTagLeftOne, tvTagRightOne
                , tvQinmiNumOne, tvSpaceOne);
    }

    /**
     * Fills a row the same way as SeriesRankAdapter.setRankItem, except that tvSpace's visibility
     * is never set here, so it keeps the state the row already had. A null model changes nothing.
     */
    private void setRankItem(final LoveWallModel model, ImageView ivIconLeft, ImageView ivIconRight, ImageView ivLevelIcon,
                             TextView tvLeftNickname, TextView tvRightNickname, TextView tvTagLeft, TextView tvTagRight,
                             TextView tvRankNum, TextView tvSpace) {
        if (model != null) {
            String icon_left = model.getLeft_icon();
            GlideUtils.loadCircleImage(mActivity, icon_left, ivIconLeft, R.drawable.ic_defalt_head);
            String icon_right = model.getRight_icon();
            GlideUtils.loadCircleImage(mActivity, icon_right, ivIconRight, R.drawable.ic_defalt_head);
            String qm_level_icon = model.getQm_level_icon();
            GlideUtils.loadImage(mActivity, qm_level_icon, ivLevelIcon);
            tvLeftNickname.setText("" + model.getLeft_nickname());
            tvRightNickname.setText("" + model.getRight_nickname());
            tvTagLeft.setText("" + model.getLeft_tag());
            tvTagRight.setText("" + model.getRight_tag());
            // Example: a resource string S and a score of 520 give " S 520 "; a null nickname or
            // tag above shows as "null".
            tvRankNum.setText(" " + mActivity.getString(R.string.peibanzhi_beb65ef57779e22117b40a6d5b4a101d) + " " + model.getQm_num() + " ");
            ivIconLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, HUserPageActivity.class);
                    intent.putExtra("wowoid", model.getLeft_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
            ivIconRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, HUserPageActivity.class);
                    intent.putExtra("wowoid", model.getRight_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
            // Opens the nest page of the left user, keyed "wowo_id" rather than the "wowoid" used
            // for user pages.
            tvSpace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, HNestActivity.class);
                    intent.putExtra("wowo_id", model.getLeft_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
        }
    }
}
