/*
 * Binds MineIntegralModel items into item_mine_integral option cells showing a diamond amount and
 * the dec_points value followed by the integral label. The item's select flag switches the cell
 * background between the select and normal drawables and shows or hides the iv_jb icon. Taps on
 * ll_all are reported through the adapter's child-click listener.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.MineIntegralModel;

import org.jsoup.helper.StringUtil;

public class MineIntegralAdapter extends BaseQuickAdapter<MineIntegralModel, BaseViewHolder> {


    /**
     * The activity argument is not stored; convert uses the mContext field of BaseQuickAdapter.
     */
    public MineIntegralAdapter(Activity activity) {
        super(R.layout.item_mine_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIntegralModel item) {
        // Null or blank inc_diamond clears the text. Otherwise it is padded with spaces,
        // e.g. " 100 ".
        if(!StringUtil.isBlank(item.getInc_diamond())){
            helper.setText(R.id.tv_diamond," "+item.getInc_diamond()+" ");
        }else {
            helper.setText(R.id.tv_diamond,"");
        }


        LinearLayout llAll=helper.getView(R.id.ll_all);
        if(item.isSelect()){
            llAll.setBackground(mContext.getResources().getDrawable(R.drawable.pay_btn_bg_select));
            helper.getView(R.id.iv_jb).setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the cell layout does not shift
            // when selection changes.
            helper.getView(R.id.iv_jb).setVisibility(View.INVISIBLE);
            llAll.setBackground(mContext.getResources().getDrawable(R.drawable.pay_btn_bg_normal));
        }

        TextView tvIntegral=helper.getView(R.id.tv_integral);
        // A dec_points of 50 shows as "50 " followed by the integral label.
        tvIntegral.setText(item.getDec_points()+" "+mContext.getString(R.string.integral));
        helper.addOnClickListener(R.id.ll_all);
    }
}
