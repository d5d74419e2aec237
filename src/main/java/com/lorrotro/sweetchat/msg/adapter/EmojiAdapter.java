/*
 * Shows each StickerBean as one image cell loaded from the app's assets folder.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.velvaza.emoji.StickerBean;

import java.util.List;

/**
 * 聊天底部推荐贴纸: one sticker image a cell.
 */
public class EmojiAdapter extends BaseMyQuickAdapter<StickerBean, BaseViewHolder> {

    public EmojiAdapter(BaseActivity context, List<StickerBean> data) {
        super(context, R.layout.msg_item_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerBean item) {
        loadImage("file:///android_asset/" + item.getPath(), (ImageView) helper.getView(R.id.iv_emoji));
    }
}
