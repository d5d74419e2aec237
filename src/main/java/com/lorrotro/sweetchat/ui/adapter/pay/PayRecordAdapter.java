/*
 * Lists pay records, each showing its title, time and a signed amount formatted from the number
 * alone.
 */
package com.lorrotro.sweetchat.ui.adapter.pay;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.pay.PayRecordModel;

import java.util.List;

public class PayRecordAdapter extends BaseMyQuickAdapter<PayRecordModel, BaseViewHolder> {

    public PayRecordAdapter(BaseActivity mBaseActivity, List<PayRecordModel> datas) {
        super(mBaseActivity, R.layout.item_pay_record, datas);
    }

    private int source_type = 1;

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecordModel item) {
        TextView tvInfo = helper.getView(R.id.tv_info);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tv_num = helper.getView(R.id.tv_num);
        tvInfo.setText(item.getTitle());
        tvTime.setText(item.getAdd_time());
        // Zero and positive amounts get an explicit plus sign, so 0 shows as +0 and 5 as +5.
        // Negative numbers already carry their minus sign, so -3 shows as -3.
        if (item.getNum() >= 0) {
            tv_num.setText("+" + item.getNum() + "");
        } else {
            tv_num.setText(item.getNum() + "");
        }
    }


}
