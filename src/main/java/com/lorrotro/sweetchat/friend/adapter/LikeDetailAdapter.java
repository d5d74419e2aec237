/*
 * Binds each LikeRoleModel to a row of the like-detail list (avatar, nickname, ID text and gender
 * icon) and makes the whole row open that user's page. The BaseActivity given at construction is
 * used for image loading, for starting the page and for recording a statistics point on each row
 * click.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.friend.entity.LikeRoleModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;

import java.util.List;

/**
 * 喜欢详情
 */

public class LikeDetailAdapter extends BaseMyQuickAdapter<LikeRoleModel, BaseViewHolder> {
    /**
     * Kept as BaseActivity rather than a plain Context because convert calls its loadCircleImage
     * and goPoint helpers.
     */
    private BaseActivity mContext;

    public LikeDetailAdapter(BaseActivity context, List<LikeRoleModel> data) {
        super(context, R.layout.dynamics_like_detail_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LikeRoleModel item) {
        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        TextView tv_wowo_id = helper.getView(R.id.tv_wowo_id);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        RelativeLayout allLayout = helper.getView(com.oaks.halanpro.R.id.rl_all);

        tv_nickname.setText(item.getNickname());
        // The ID text prefers good_user_id when it is non-empty. In every other case, including a
        // non-empty exclusive_id, wowo_id is shown. For example, good_user_id "" and wowo_id 123
        // gives "ID:123".
        if (!TextUtils.isEmpty(item.getGood_user_id())) {
            tv_wowo_id.setText("ID:" + item.getGood_user_id());
        } else if (!TextUtils.isEmpty(item.getExclusive_id())) {
            tv_wowo_id.setText("ID:" + item.getWowo_id());
        } else {
            tv_wowo_id.setText("ID:" + item.getWowo_id());
        }
        // Only sex 1 gets the boy icon; any other value, such as 0 or 2, gets the girl icon.
        if (item.getSex() == 1) {
            iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }
        mContext.loadCircleImage(item.getIcon_url(), iv_user_icon);

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HUserPageActivity.class);
                // Passes wowo_id under the "wowoid" extra even when the row displays good_user_id.
                intent.putExtra("wowoid", item.getWowo_id());
                launchActivity(intent);
                //添加统计
                try {
                    // Statistics are recorded after the page is launched, and any exception is
                    // printed and swallowed, so a failing goPoint cannot stop the navigation.
                    mContext.goPoint("home_dt_xin_head");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
