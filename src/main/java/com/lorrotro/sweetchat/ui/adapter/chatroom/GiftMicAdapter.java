/*
 * Binds each mic seat as a grid item showing its round avatar, a seat label and a checked or
 * unchecked look. Taps on rl_all are forwarded to the adapter's child-click listener with the row
 * position.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

import java.util.List;

/**
 * 礼物麦位适配器
 */
public class GiftMicAdapter extends BaseMyQuickAdapter<MicPlaceModel, BaseViewHolder> {

    public GiftMicAdapter(BaseActivity mBaseActivity,  List<MicPlaceModel> list) {
        super(mBaseActivity,R.layout.item_gift_micinfo, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MicPlaceModel item) {
        ImageView iv_selected = holder.getView(R.id.iv_selected);
        ImageView iv_bg = holder.getView(R.id.iv_bg);
        RelativeLayout rl_all = holder.getView(com.oaks.halanpro.R.id.rl_all);
        ImageView iv_icon = holder.getView(com.oaks.halanpro.R.id.iv_icon);
        TextView tv_micname = holder.getView(R.id.tv_micname);

        loadCircleImage(item.getMic_icon(),iv_icon);
        tv_micname.setText(item.getMic_nickname());

        // A checked seat shows iv_bg instead of iv_selected and marks the label selected, so the
        // label's state-dependent styling follows the check.
        if(item.isIschecked()){
            iv_selected.setVisibility(View.GONE);
            iv_bg.setVisibility(View.VISIBLE);
            tv_micname.setSelected(true);
        }else{
            iv_bg.setVisibility(View.GONE);
            iv_selected.setVisibility(View.VISIBLE);
            tv_micname.setSelected(false);
        }



        // Arithmetic runs left to right before the string is appended, so a mic_num of 2 gives 2+1
        // = 3 and then the mic text. The value 999 takes a separate fixed string instead.
        if (item.getMic_num() != 999){
            tv_micname.setText(item.getMic_num()+1+ mBaseActivity.getString(R.string.mic));
        }else{
            tv_micname.setText(mContext.getResources().getString(R.string.fangzhu_237fc8c0b584892bfc3960c797886e0f));
        }
        // Registered on every bind so recycled items keep the child click.
        holder.addOnClickListener(com.oaks.halanpro.R.id.rl_all);
    }
}
