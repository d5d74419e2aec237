/*
 * Binds each AgeGroupModel to an item_age_group row, showing its age group text and registering
 * rl_all as a child click target, so taps reach the adapter's item-child click listener.
 */
package com.lorrotro.sweetchat.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.AgeGroupModel;

import java.util.List;

public class AgeGroupAdapter extends BaseMyQuickAdapter<AgeGroupModel, BaseViewHolder> {

    public AgeGroupAdapter(BaseActivity context, List<AgeGroupModel> list) {
        super(context, R.layout.item_age_group, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgeGroupModel item) {
        // Only the age group text is bound; each row has no other state.
        helper.setText(R.id.tv_age_group, item.getAge_group());

        // 添加点击事件
        helper.addOnClickListener(com.oaks.halanpro.R.id.rl_all);
    }
}
