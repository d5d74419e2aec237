/*
 * Shows a list of first gift entries, each as an image loaded through Glide and a description,
 * using a custom holder whose constructor binds its annotated views through ButterKnife.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.FirstGiftModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

public class FistGiftAdapter extends BaseMyQuickAdapter<FirstGiftModel, FistGiftAdapter.MyViewHolder> {

    public FistGiftAdapter(BaseActivity context, List<FirstGiftModel> list) {
        super(context, R.layout.item_first_gift, list);
    }

    @Override
    protected void convert(MyViewHolder holder, FirstGiftModel model) {
        GlideUtils.loadImage(mContext, model.getImg_url(), holder.ivImg);
        // Prefixing an empty string converts the description to text for setText.
        holder.tvDes.setText("" + model.getDes());
    }

    class MyViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_des)
        TextView tvDes;

        public MyViewHolder(View view) {
            super(view);
            // Binding in the constructor means each holder resolves its views once, not on every
            // convert call.
            ButterKnife.bind(this, view);
        }
    }
}
