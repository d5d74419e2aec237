/*
 * Binds recharge packages: each row shows the diamond amount, a price, an optional bonus label and
 * a selected or normal look taken from the model's isSelect flag. Tapping a row posts ClickPayCoin
 * with the item and its position on the default EventBus. This adapter only reads the selection
 * and never changes it.
 */
package com.lorrotro.sweetchat.ui.adapter.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.pay.ClickPayCoin;
import com.lorrotro.sweetchat.model.pay.CZCoinModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

public class PayCoinAdapter extends BaseMyQuickAdapter<CZCoinModel, BaseViewHolder> {
    public PayCoinAdapter(BaseActivity mBaseActivity, List<CZCoinModel> datas) {
        super(mBaseActivity, R.layout.adapter_pay_coin, datas);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CZCoinModel item) {
        LinearLayout llAll = helper.getView(R.id.ll_all);
        helper.setText(R.id.tv_coin, item.getInc_diamond() + "");
        try {
            // The store price from SkuDetails is preferred. If there are no details, the currency
            // code or price is blank, or reading them throws, the row falls back to "HK$" plus the
            // model price cast to int, which drops any fraction, so 38.8 shows as HK$38.
            SkuDetails skuDetails = item.getGoogleInfo();
            if (skuDetails != null) {
                String currency = skuDetails.getPriceCurrencyCode();
                String price = skuDetails.getOriginalPrice();
                if (StringUtil.isBlank(currency) || StringUtil.isBlank(price)) {
                    helper.setText(R.id.tv_rmb, "HK$" + (int) item.getPrice());
                } else {
                    helper.setText(R.id.tv_rmb, price);
                }
            } else {
                helper.setText(R.id.tv_rmb, "HK$" + (int) item.getPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_rmb, "HK$" + (int) item.getPrice());
        }
        if (item.isSelect()) {
            llAll.setBackground(mContext.getResources().getDrawable(R.drawable.pay_btn_bg_select));
            helper.getView(R.id.iv_jb).setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows
            // keep the same layout.
            helper.getView(R.id.iv_jb).setVisibility(View.INVISIBLE);
            llAll.setBackground(mContext.getResources().getDrawable(R.drawable.pay_btn_bg_normal));
        }
        TextView tvGive = helper.getView(R.id.tv_give);
        // A bonus of 0 or less hides the label; a bonus of 5 shows as "5" followed by the fold
        // string.
        if (item.getGive_diamond() > 0) {
            tvGive.setText(item.getGive_diamond() + mBaseActivity.getString(R.string.fold));
            tvGive.setVisibility(View.VISIBLE);
        } else {
            tvGive.setVisibility(View.GONE);
        }
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it matches
                // the row's place at that moment.
                EventBus.getDefault().post(new ClickPayCoin(item, helper.getAdapterPosition()));
            }
        });

    }

}
