/*
 * Shows a list of countries, each a flag image and a name, with at most the stored country
 * highlighted. The selection lives in model and is matched by locale. A tap stores the tapped
 * country, reports it through the optional RoomCountryCallBack, and rebinds every row so the
 * highlight moves.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.RoomCountryCallBack;
import com.lorrotro.sweetchat.model.tab_wowo.CountryModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class CountriesAdapter extends BaseQuickAdapter<CountryModel, BaseViewHolder> {


    private Activity mActivity;
    /**
     * Selected country, or null for none. Rows are compared by getLocale, so every item sharing
     * that locale is highlighted, and a null locale highlights nothing.
     */
    private CountryModel model;
    private RoomCountryCallBack callBack;


    public CountriesAdapter(Activity atv) {
        super(R.layout.item_countries);
        this.mActivity = atv;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CountryModel item) {
        helper.setText(R.id.tv_country, item.getName() + "");
        ImageView iv = helper.getView(R.id.iv_country);
        GlideUtils.loadImage(mActivity, item.getImage(), iv);
        LinearLayout ll_country = helper.getView(R.id.ll_country);
        // Set on both branches so a recycled row drops an old highlight.
        if (null != model && null != model.getLocale() && model.getLocale().equals(item.getLocale())) {
            ll_country.setSelected(true);
        } else {
            ll_country.setSelected(false);
        }

        ll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the callback runs, so getModel already returns the new country
                // inside selectCountry.
                model = item;
                if (null != callBack) {
                    callBack.selectCountry(item);
                }
                // Rebinds all rows because the previously selected row must be cleared as well.
                notifyDataSetChanged();
            }
        });
    }

    public CountryModel getModel() {
        return model;
    }

    /**
     * Only stores the value; rows already on screen keep their highlight until the next rebind,
     * such as notifyDataSetChanged.
     */
    public void setModel(CountryModel model) {
        this.model = model;
    }

    public RoomCountryCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(RoomCountryCallBack callBack) {
        this.callBack = callBack;
    }
}
