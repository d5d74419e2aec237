/*
 * Binds MineIntegralModel items into item_mine_integral_detail rows showing the title, the add
 * time and a signed amount.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.MineIntegralModel;

import org.jsoup.helper.StringUtil;

public class MineIntegralDetailAdapter extends BaseQuickAdapter<MineIntegralModel, BaseViewHolder> {


    public MineIntegralDetailAdapter(Activity activity) {
        super(R.layout.item_mine_integral_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIntegralModel item) {
        // Null or blank title or time clears those texts.
        if(!StringUtil.isBlank(item.getTitle())){
            helper.setText(R.id.tv_info,item.getTitle());
        }else {
            helper.setText(R.id.tv_info,"");
        }

        if(!StringUtil.isBlank(item.getAdd_time())){
            helper.setText(R.id.tv_time,item.getAdd_time());
        }else {
            helper.setText(R.id.tv_time,"");
        }

        // Zero and positive amounts get an explicit "+", so 0 shows "+0" and 20 shows "+20";
        // negatives already carry their minus sign, so -20 shows "-20".
        if(item.getNum()>=0){
            helper.setText(R.id.tv_num,"+"+item.getNum());
        }else {
            helper.setText(R.id.tv_num,""+item.getNum());
        }
    }
}
