/*
 * Fills each row of item_dice_result with one user's avatar, coin amount and a badge view.
 * HDiceResultDialog creates two of these adapters, one per horizontal row, and hands each one a
 * slice of the winner list.
 */
package com.lorrotro.sweetchat.room.dice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

/**
 * 结束后，押骰子对应的输赢列表Adapter
 */

public class DiceResultAdapter extends BaseQuickAdapter<DiceUserModel, BaseViewHolder> {

    private BaseActivity mActivity;

    public DiceResultAdapter(BaseActivity activity) {
        super(R.layout.item_dice_result);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiceUserModel item) {

        ImageView mIvPhoto = helper.getView(R.id.iv_photo);
        TextView mTvBoss = helper.getView(R.id.tv_boss);
        TextView mTvNum = helper.getView(R.id.tv_num);

        mTvNum.setText(item.getCoin_num_need()); // 数量

        //圆形头像
        GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), mIvPhoto);

        // 区分是pk用户 还是 普通用户？
        String bet_type = item.getBet_type();
        // The badge is shown only when bet_type is exactly pk_user; null or any other value hides
        // it. Both branches set visibility because rows are reused, so a row that once showed the
        // badge must be hidden again.
        if ("pk_user".equals(bet_type)) {
            mTvBoss.setVisibility(View.VISIBLE);
        } else {
            mTvBoss.setVisibility(View.GONE);
        }

    }
}
