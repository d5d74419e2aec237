/*
 * Shows gift groups with collected count over total, name and background image, and a status that
 * is selected when the group is complete. Tapping a row opens the group detail screen with the
 * group id, name, both counts and the wowo_id set through setWowo_id.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.GiftGroupModel;
import com.lorrotro.sweetchat.ui.activity.GiftGroupDetailActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class GifltGroupLeftAdapter extends BaseQuickAdapter<GiftGroupModel, BaseViewHolder> {
    private BaseActivity mActivity;
    private String wowo_id;

    public GifltGroupLeftAdapter(BaseActivity mActivity) {
        super(R.layout.item_gift_group_left);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftGroupModel item) {
        RelativeLayout rl_all = helper.getView(com.oaks.halanpro.R.id.rl_all);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        final int get_gift_count = item.getGet_gift_count();
        final int gift_count = item.getGift_count();
        final String name = item.getName();

        helper.setText(R.id.tv_num, get_gift_count + "");
        helper.setText(R.id.tv_total, "/" + gift_count);
        helper.setText(R.id.tv_name, name);
        GlideUtils.loadImage(mActivity, item.getImg(), iv_bg);
        // A group is complete only when it has at least one gift and the collected count reaches
        // the total: 3/3 and 4/3 are complete, while 2/3 and 0/0 are not.
        if (gift_count > 0 && gift_count <= get_gift_count) {
            tv_status.setSelected(true);
            tv_status.setText(R.string.gift_group_together);
        } else {
            tv_status.setSelected(false);
            tv_status.setText(R.string.gift_group_together_no);
        }
        // wowo_id is read when clicked, so it holds whatever was last set, or null if setWowo_id
        // was never called.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GiftGroupDetailActivity.class);
                intent.putExtra("woId", wowo_id);
                intent.putExtra("groupId", item.getId());
                intent.putExtra("groupName", name);
                intent.putExtra("getGiftCount", get_gift_count);
                intent.putExtra("giftCount", gift_count);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Rows already bound pick up the new id on their next click without a rebind.
     */
    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }
}
