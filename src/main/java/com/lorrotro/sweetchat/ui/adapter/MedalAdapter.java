/*
 * Lists medals as an image with a title. Tapping a medal opens a MedalDialog filled with that
 * medal's list of entries. A new dialog is built on every tap.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.MedalModel;
import com.lorrotro.sweetchat.ui.dialog.MedalDialog;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class MedalAdapter extends BaseQuickAdapter<MedalModel, BaseViewHolder> {


    private BaseActivity mActivity;

    public MedalAdapter(BaseActivity activity) {
        super(R.layout.item_medal);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalModel item) {
        ImageView ivMedal = helper.getView(R.id.iv_medal);
        helper.setText(R.id.tv_medal,item.getTitle());
        GlideUtils.loadImage(mActivity, item.getHome_img(), ivMedal);

        // The listener is set on the whole row and replaced on each bind, so the dialog shows the
        // list of the item the row currently displays.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedalDialog dialog = new MedalDialog(mActivity);
                dialog.setModels(item.getList());
                dialog.show();
            }
        });
    }
}
