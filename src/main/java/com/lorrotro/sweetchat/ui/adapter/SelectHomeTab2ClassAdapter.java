/*
 * Binds CategoryModel entries into item_2class rows. Each row shows the category name, in dark
 * text when the entry is selected and grey text otherwise. Taps on each row's rl_all child are
 * reported to the adapter's item-child click listener.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;

import java.util.List;

public class SelectHomeTab2ClassAdapter extends BaseMyQuickAdapter<CategoryModel, BaseViewHolder> {
    public SelectHomeTab2ClassAdapter(BaseActivity activity, List<CategoryModel> data) {
        super(activity, R.layout.item_2class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel value) {
        TextView tvRoomName = helper.getView(R.id.tv_select_2class);
        helper.setText(R.id.tv_select_2class, value.getCate_name());
        // Both branches set the color, so a recycled row never keeps the previous entry's color.
        if (value.isSelect()) {
            tvRoomName.setTextColor(0xff333333);
        } else {
            tvRoomName.setTextColor(0xff9E9E9E);

        }
        // The listener is registered on every bind. The owner's item-child click callback then
        // receives the id and the position.
        helper.addOnClickListener(com.oaks.halanpro.R.id.rl_all);
    }
}
