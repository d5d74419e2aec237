/*
 * Shows a list of image URL strings in item_box_gift rows, loading each one as a circular image
 * into iv_gift through GlideUtils with the activity supplied at construction.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class BoxGiftAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
    private BaseActivity mActivity;
    public BoxGiftAdapter(BaseActivity activity){
        super(R.layout.item_box_gift);
        mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=(ImageView)helper.getView(R.id.iv_gift);
        GlideUtils.loadCircleImage(mActivity,item,imageView);
    }


}
