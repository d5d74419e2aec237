/*
 * Shows user cards that are either a waiting placeholder or a user with a tag, nickname and round
 * avatar. An is_wait value of "1" selects the placeholder. For a placeholder, a tap opens the page
 * for the id from the activity's getSafeUser instead of the card's own id. Every tap launches the
 * profile page first and then calls goPoint, catching any exception from it.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.user.UserItemModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import org.jsoup.helper.StringUtil;

public class MainCpAdapter extends BaseQuickAdapter<UserItemModel, BaseViewHolder> {
    private BaseActivity mActivity;

    public MainCpAdapter(BaseActivity activity) {
        super(R.layout.item_main_cp);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemModel item) {
        ImageView ivCpHead = helper.getView(R.id.iv_cp_head);
        TextView tvCpTab = helper.getView(R.id.tv_cp_tab);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llAll = helper.getView(R.id.ll_all);
        TextView tvCpWait = helper.getView(R.id.tv_cp_wait);
        String tag_right = item.getTag_right();
        String nickname = item.getNickname();
        String icon_url = item.getIcon_url();
        String wowo_id = item.getWowo_id();
        String is_wait = item.getIs_wait();

        // Only the exact string "1" counts as waiting. Null or any other value takes the normal
        // branch.
        if ("1".equals(is_wait)) {
            tvCpTab.setSelected(true);
            tvCpTab.setText("CP");
            ivCpHead.setImageResource(R.drawable.ic_cp_wait);
            tvName.setText("");
            tvCpWait.setVisibility(View.VISIBLE);
        } else {
            tvCpWait.setVisibility(View.GONE);
            if (!StringUtil.isBlank(tag_right)) {
                // The selected state marks only the spellings "cp" and "CP", so "Cp" or any other
                // tag is shown unselected.
                if ("cp".equals(tag_right) || "CP".equals(tag_right)) {
                    tvCpTab.setSelected(true);
                } else {
                    tvCpTab.setSelected(false);
                }
                tvCpTab.setText(tag_right);
            }
            if (!StringUtil.isBlank(nickname)) tvName.setText(nickname);

            // A blank icon URL clears the image with a null drawable instead of loading anything.
            if (!StringUtil.isBlank(icon_url))
                GlideUtils.loadCircleImage(mActivity, icon_url, ivCpHead);
            else
                ivCpHead.setImageDrawable(null);
        }
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mActivity, HUserPageActivity.class);
                // is_wait is captured from this bind, so the click decides the target id from the
                // card's state when it was bound.
                if ("1".equals(is_wait)) {
                    intent1.putExtra("wowoid", mActivity.getSafeUser().getWowo_id());
                } else {
                    intent1.putExtra("wowoid", wowo_id);
                }

                mActivity.launchActivity(intent1);
                // goPoint runs after the launch inside its own try, so an exception there is
                // printed and the navigation already started still goes ahead.
                try {
                    mActivity.goPoint("own_gxwshow_head");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
