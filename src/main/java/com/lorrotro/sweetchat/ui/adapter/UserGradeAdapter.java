/*
 * Renders each UserRankInfoModel as a tv_info badge reading "TOP " plus the user's own rank
 * number, styled and linked by the ranking board it belongs to. convert switches on rank_index to
 * pick the background, the left icon and the tab index handed to HPopularRankActivity. The
 * activity passed to the constructor is used both to load those drawables and to launch the
 * ranking screen when the badge is tapped.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.UserRankInfoModel;
import com.lorrotro.sweetchat.ui.activity.HPopularRankActivity;

public class UserGradeAdapter extends BaseQuickAdapter<UserRankInfoModel, BaseViewHolder> {

    /**
     * Supplies drawables for the badge and starts the ranking screen from the clicked badge.
     */
    private BaseActivity mActivity;

    public UserGradeAdapter(BaseActivity activity) {
        super(R.layout.item_user_grade);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRankInfoModel item) {

        TextView tvInfo = helper.getView(R.id.tv_info);
        // For example, rank_own_num 7 gives the text "TOP 7".
        tvInfo.setText("TOP " + item.getRank_own_num());
        // Each case sets background, icon and listener together, because a recycled row still
        // carries the previous item's values. "1", "2" and "3" send jumpPosition 1, 2 and 3, and
        // any other index sends 0. The default label sits before case "3", but Java matches case
        // labels by value, so "3" still reaches its own branch.
        switch (item.getRank_index()) {
            case "1":
                tvInfo.setBackgroundResource(R.drawable.my_bangdan2);
                Drawable rich = mActivity.getDrawable(R.drawable.zhuye_meili);
                // Places the icon on the left edge at its intrinsic size, and the nulls clear the
                // top, right and bottom slots.
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(rich, null, null, null);
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, HPopularRankActivity.class);
                        // The tab index follows rank_index, so "1" maps to 1.
                        intent.putExtra("jumpPosition", 1);
                        mActivity.launchActivity(intent);
                    }
                });
                break;
            case "2":
                tvInfo.setBackgroundResource(R.drawable.my_bangdan3);
                Drawable beauty = mActivity.getDrawable(R.drawable.zhuye_xiaofei);
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(beauty, null, null, null);
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, HPopularRankActivity.class);
                        intent.putExtra("jumpPosition", 2);
                        mActivity.launchActivity(intent);
                    }
                });

                break;
            // Reached for any rank_index other than "1", "2" or "3", and sends jumpPosition 0.
            default:

                tvInfo.setBackgroundResource(R.drawable.my_bangdan1);
                Drawable real = mActivity.getDrawable(R.drawable.zhuye_caifu);
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(real, null, null, null);
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, HPopularRankActivity.class);
                        intent.putExtra("jumpPosition", 0);
                        mActivity.launchActivity(intent);
                    }
                });
                break;
            case "3":
                tvInfo.setBackgroundResource(R.drawable.my_bangdan4);
                Drawable dream = mActivity.getDrawable(R.drawable.zhuye_fangjian);
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(dream, null, null, null);
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, HPopularRankActivity.class);
                        intent.putExtra("jumpPosition", 3);
                        mActivity.launchActivity(intent);
                    }
                });
                break;
        }
    }

}
