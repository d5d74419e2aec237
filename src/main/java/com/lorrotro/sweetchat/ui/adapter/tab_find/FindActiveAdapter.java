/*
 * Binds each activity banner item: its icon loads with rounded corners, and tapping the row opens
 * HToWebActivity with the item's URL and the "need_title" extra set to false. Items whose URL is
 * null or empty ignore taps.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_find.FindActiveModel;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;

import java.util.List;

public class FindActiveAdapter extends BaseMyQuickAdapter<FindActiveModel, BaseViewHolder> {
    public FindActiveAdapter(BaseActivity context, List<FindActiveModel> data) {
        super(context, R.layout.item_find_active, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FindActiveModel item) {
        final ImageView ivIcon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        loadRoundImage(item.getActive_icon(), ivIcon, 2);
        // The listener sits on the whole row, not just the icon.
        helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(item.getActive_url())) {
                    Intent intent = new Intent(mContext, HToWebActivity.class);
                    intent.putExtra("url", item.getActive_url());
                    intent.putExtra("need_title", false);
                    launchActivity(intent);
                }

            }
        });
    }
}
