/*
 * Lists "nest day" entries. Each row shows its title and, when both date and day count are
 * present, those values; otherwise an add icon takes their place. Tapping a row whose type is not
 * "1" opens HNestDayEditActivity in edit mode with the entry's fields and the ukey from setUkey,
 * expecting a result under request code 887.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.NestDayListModel;
import com.lorrotro.sweetchat.ui.activity.HNestDayEditActivity;

public class NestDayListAdapter extends BaseQuickAdapter<NestDayListModel, BaseViewHolder> {

    private BaseActivity mActivity;
    /**
     * Read at tap time, so setUkey has to run before the user taps; until then the extra is null.
     */
    private String ukey;

    public NestDayListAdapter(BaseActivity activity) {
        super(R.layout.item_nest_day_list);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NestDayListModel item) {

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        TextView tvDay = (TextView) helper.getView(R.id.tv_day);
        ImageView ivAdd = (ImageView) helper.getView(R.id.iv_add);
        RelativeLayout rlAll = helper.getView(com.oaks.halanpro.R.id.rl_all);

        helper.setText(R.id.tv_title, "" + item.getTitle());

        String date = item.getDate();
        String days = item.getDays();


        // Both strings must be non-empty to show the time group; for example, a date with empty
        // days still shows only the add icon. Every view's visibility is set in both branches
        // because rows are recycled.
        if (StringUtils.isEmpty(date) || StringUtils.isEmpty(days)) {

            tvTime.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            tvDay.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);

        } else {
            tvTime.setText(date);
            tvNum.setText(days);

            ivAdd.setVisibility(View.GONE);

            tvTime.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.VISIBLE);
        }

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows of type "1" ignore taps, so no edit screen opens for them.
                if (!"1".equals(item.getType())) {
                    Intent intent = new Intent(mActivity, HNestDayEditActivity.class);
                    intent.putExtra("edit_type", 1);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("date", item.getDate());
                    intent.putExtra("remind", item.getRemind_type());
                    intent.putExtra("ukey",ukey);
                    // 887 is the request code that the launching activity receives back with the
                    // edit result.
                    mActivity.launchActivityForResult(intent, 887);
                }
            }
        });
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }
}
