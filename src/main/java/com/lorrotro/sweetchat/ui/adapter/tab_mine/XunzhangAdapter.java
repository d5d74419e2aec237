/*
 * Loads each medal image into the holder's ivXzIcon and registers the ll_all container as a child
 * click target; the click itself is handled by whatever listener the host attaches to the adapter.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.XunzhangModel;

import java.util.List;

public class XunzhangAdapter extends BaseMyQuickAdapter<XunzhangModel, MyViewHolder> {
    public XunzhangAdapter(BaseActivity context, List<XunzhangModel> data) {
        super(context, R.layout.item_xunzhang, data);
    }

    @Override
    protected void convert(MyViewHolder helper, XunzhangModel item) {
        loadImage(item.getImg(), helper.ivXzIcon);
        helper.addOnClickListener(R.id.ll_all);

    }
}
