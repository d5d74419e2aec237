/*
 * Binds rank entries: each row shows three user avatars, alternates its background by position
 * parity, and on tap opens HRQRankActivity for the first row or HFJRankActivity for any other. A
 * click time saved in shared preferences under "Click_Time" throttles launches across all rows; a
 * tap within 500 ms of the last launch shows a toast instead.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_find.FindRankModel;
import com.lorrotro.sweetchat.ui.rank.HFJRankActivity;
import com.lorrotro.sweetchat.ui.rank.HRQRankActivity;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import java.util.List;

public class FindRankAdapter extends BaseMyQuickAdapter<FindRankModel, BaseViewHolder> {
    public FindRankAdapter(BaseActivity context, List<FindRankModel> data) {
        super(context, R.layout.item_find_rank, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FindRankModel model) {

        ImageView ivUserIcon1 = helper.getView(R.id.iv_user_icon_1);
        ImageView ivUserIcon2 = helper.getView(R.id.iv_user_icon_2);
        ImageView ivUserIcon3 = helper.getView(R.id.iv_user_icon_3);
        RelativeLayout llAll = helper.getView(R.id.ll_all);

        // Even positions (0, 2, ...) get the popularity background, odd positions get the room
        // background.
        if (helper.getAdapterPosition() % 2 == 0) {
            llAll.setBackgroundResource(R.drawable.new_popularity_bg_default);
        } else {
            llAll.setBackgroundResource(R.drawable.new_room_bg_default);
        }
        loadCircleImage(model.getUser_icon_1(), ivUserIcon1);
        loadCircleImage(model.getUser_icon_2(), ivUserIcon2);
        loadCircleImage(model.getUser_icon_3(), ivUserIcon3);
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: last launch saved at 1000 ms, tap at 1400 gives 400, not above 500, so
                // it shows the toast; a tap at 1600 gives 600 and launches. With nothing saved,
                // the default of now minus 600 gives 600, so the first tap passes.
                if ((System.currentTimeMillis() - (Long) SharedPreferencesUtils.getParam(mContext, "Click_Time", System.currentTimeMillis() - 600)) > 500) {
                    // The position is read at click time, so it reflects where the row sits when
                    // tapped.
                    if (helper.getAdapterPosition() == 0) {//人气排行
                        Intent Rq = new Intent(mContext, HRQRankActivity.class);
                        launchActivity(Rq);
                    } else {
                        Intent fj = new Intent(mContext, HFJRankActivity.class);
                        launchActivity(fj);
                    }
                    // Saved only after a launch, so taps that show the toast do not extend the
                    // wait.
                    SharedPreferencesUtils.setParam(mContext, "Click_Time", System.currentTimeMillis());
                } else {
                    showToast(mContext.getString(R.string.dianjiguokuai));
                }
            }
        });
    }
}
