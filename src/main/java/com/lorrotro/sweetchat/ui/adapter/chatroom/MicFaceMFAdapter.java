/*
 * Shows priced mic face items with icon, name and price, and marks the items whose id equals
 * selectId.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;

import java.util.List;

/**
 * 麦位表情适配器
 */
public class MicFaceMFAdapter extends BaseMyQuickAdapter<MicFaceModel, BaseViewHolder> {
    /**
     * Id of the item to mark; null marks nothing.
     */
    private String selectId;

    public MicFaceMFAdapter(BaseActivity mBaseActivity,  List<MicFaceModel> list) {
        super(mBaseActivity,R.layout.item_mic_face_mf, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MicFaceModel item) {
        ImageView mic_face_img = holder.getView(R.id.iv_mic_face);
        TextView mic_face_name = holder.getView(R.id.tv_mic_face_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        View v_select_magic = holder.getView(R.id.v_select_magic);
        // The price is shown as plain number text, so a price of 50 reads "50".
        tv_price.setText(item.getPrice()+"");
        loadImage(item.getFace_icon(),mic_face_img);
        mic_face_name.setText(item.getFace_name());
        // Checked on every bind, so every row whose id equals selectId shows the mark and recycled
        // rows lose a stale one.
        if(selectId!=null&&selectId.equals(item.getId())){
            v_select_magic.setVisibility(View.VISIBLE);
        }else{
            v_select_magic.setVisibility(View.GONE);
        }
        // Taps on ll_all go to the adapter's child-click listener with the row position.
        holder.addOnClickListener(R.id.ll_all);
    }
    /**
     * Only stores the id; rows change after the caller notifies the adapter.
     */
    public void setSelectId(String selectId){
        this.selectId = selectId;
    }

}
