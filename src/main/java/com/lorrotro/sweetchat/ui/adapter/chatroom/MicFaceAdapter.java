/*
 * Shows one page of mic face emotes as icon-and-name cells.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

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
public class MicFaceAdapter extends BaseMyQuickAdapter<MicFaceModel, BaseViewHolder> {

    public MicFaceAdapter(BaseActivity mBaseActivity,  List<MicFaceModel> list) {
        super(mBaseActivity,R.layout.item_mic_face, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MicFaceModel item) {
        ImageView mic_face_img = holder.getView(R.id.iv_mic_face);
        TextView mic_face_name = holder.getView(R.id.tv_mic_face_name);
        loadImage(item.getFace_icon(),mic_face_img);
        mic_face_name.setText(item.getFace_name());
        // Taps on ll_all are reported through the adapter's child-click listener with the row
        // position. The listener is registered on every bind so recycled cells keep it.
        holder.addOnClickListener(R.id.ll_all);
    }
}
