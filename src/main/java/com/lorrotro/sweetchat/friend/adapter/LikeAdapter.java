/*
 * Shows the avatars of users who liked a post, and tapping an avatar opens that user's page.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.friend.entity.LikeRoleModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;

import java.util.List;

public class LikeAdapter extends BaseMyQuickAdapter<LikeRoleModel, BaseViewHolder> {

    private BaseActivity mContext;

    public LikeAdapter(BaseActivity mContext, List<LikeRoleModel> data) {
        super(mContext,R.layout.dynamics_like_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LikeRoleModel item) {
        ImageView iv_icon = helper.getView(R.id.like_icon_id);
        mContext.loadCircleImage(item.getIcon_url(), iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tapped user's page by wowo id, with fromChat set to 0.
                Intent intent = new Intent(mContext, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getWowo_id());
                intent.putExtra("fromChat", 0);
                mContext.launchActivity(intent);
            }
        });
    }
}
