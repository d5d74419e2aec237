/*
 * Binds share-image cells in a grid, where an item with an empty path is the add placeholder and
 * any other item shows its picture with a remove button. Clicks are not handled here but forwarded
 * to the ShareImgCallBack given at construction, which carries out adding, previewing and removing
 * images.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.friend.entity.ShareImgModel;
import com.lorrotro.sweetchat.friend.inter.ShareImgCallBack;

import java.util.List;

public class ShareGridAdapter extends BaseMyQuickAdapter<ShareImgModel, BaseViewHolder> {
    private BaseActivity mContext;
    private ShareImgCallBack mShareImgCallBack;

    public ShareGridAdapter(BaseActivity context, List<ShareImgModel> data, ShareImgCallBack shareCallBack) {
        super(context, R.layout.dynamics_item_share_img, data);
        this.mContext = context;
        this.mShareImgCallBack = shareCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShareImgModel item) {
        ImageView share_id = helper.getView(R.id.share_id);
        RelativeLayout add_rel = helper.getView(R.id.add_rel);
        RelativeLayout head_rel_id = helper.getView(R.id.head_rel_id);

        // A null or empty path shows the add icon and add layout and hides the image layout. A set
        // path loads the picture with corner radius 10 and swaps the visibility.
        if (TextUtils.isEmpty(item.getPath())){
            share_id.setBackgroundResource(R.drawable.icon_tianjia);
            add_rel.setVisibility(View.VISIBLE);
            head_rel_id.setVisibility(View.GONE);
        }else {
            mContext.loadRoundImage(item.getPath(), share_id, 10);
            add_rel.setVisibility(View.GONE);
            head_rel_id.setVisibility(View.VISIBLE);
        }
        add_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareImgCallBack.onAddShareImg();
            }
        });
        share_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays correct after
                // items move. This listener is set in both states, so the placeholder icon reports
                // its position too.
                mShareImgCallBack.onLookUpShareImg(helper.getAdapterPosition());
            }
        });

        ImageView close_id = helper.getView(R.id.close_id);
        // The close button appears only for cells with a picture.
        if (!TextUtils.isEmpty(item.getPath())){
            close_id.setVisibility(View.VISIBLE);
        }else {
            close_id.setVisibility(View.GONE);
        }
        close_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal passes the model itself rather than a position, leaving the callback to
                // locate it in its list.
                mShareImgCallBack.onRemoveShareImg(item);
            }
        });
    }


}
