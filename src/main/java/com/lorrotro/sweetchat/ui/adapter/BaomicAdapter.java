/*
 * Binds microphone seat models to item_baomic cells. An empty seat shows a selected or default
 * placeholder and its seat number, and an occupied seat shows the occupant's round avatar instead.
 * rl_all is registered as a child click target for each cell.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

import java.util.List;

public class BaomicAdapter extends BaseMyQuickAdapter<MicPlaceModel, BaseViewHolder> {

    public BaomicAdapter(BaseActivity context, List<MicPlaceModel> list) {
        super(context, R.layout.item_baomic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicPlaceModel item) {
        //头像
        ImageView ivIcon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        //坑位号码
        TextView tvMicNum = helper.getView(R.id.tv_micnum);
        // An is_null of 1 marks an empty seat, and ischecked then picks the highlighted or default
        // placeholder drawable.
        if (item.getIs_null() == 1) {//是空的
            if (item.isIschecked()) {
                ivIcon.setImageResource(R.drawable.zhibojian_shangmai_xuanzhong);
            } else {
                ivIcon.setImageResource(R.drawable.zhibojian_shangmai_moren);
            }
            tvMicNum.setVisibility(View.VISIBLE);
            // The seat number is 1-based from the adapter position, so position 0 shows "1".
            tvMicNum.setText((helper.getAdapterPosition() + 1) + "");
        } else {
            // Occupied seats load mic_icon as a circle with the default head as fallback, and the
            // seat number is hidden.
            loadCircleImage(item.getMic_icon(), ivIcon, R.drawable.ic_defalt_head);
            tvMicNum.setVisibility(View.GONE);
        }

        // 添加点击事件
        helper.addOnClickListener(com.oaks.halanpro.R.id.rl_all);
    }
}
