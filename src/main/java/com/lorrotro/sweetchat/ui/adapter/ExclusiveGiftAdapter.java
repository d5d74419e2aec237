/*
 * Shows one row per gift series: a name, a badge shown when the series flag is set, a four-column
 * grid of that series' gift records, and a button that opens the series ranking screen. Each
 * convert call first rebinds the adapter's four shared view fields to the current row through
 * ButterKnife, so those fields refer only to the row most recently bound.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.ExclusiveGiftModel;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.ui.activity.HExclusiveRankActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.GiftRecordAdapter;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class ExclusiveGiftAdapter extends BaseQuickAdapter<ExclusiveGiftModel, BaseViewHolder> {
    private BaseActivity mActivity;

    public ExclusiveGiftAdapter(BaseActivity context) {
        super(R.layout.item_exclusive_gift);
        this.mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExclusiveGiftModel item) {
        // Must run before any view field is touched, or the fields still hold the previous row's
        // views, or null on the first row.
        ButterKnife.bind(this, helper.itemView);
        String xi_lie = item.getXi_lie();
        String ukey = item.getUkey();
        String name = item.getName();
        boolean is_huang_guan = item.isIs_huang_guan();
        List<GiftRecordModel> gift_list = item.getGift_list();
        // A blank name clears the text, so a recycled row does not keep the name it showed
        // before.
        if (!StringUtil.isBlank(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
        if (is_huang_guan) {
            ivTab.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
            // whether or not the badge shows.
            ivTab.setVisibility(View.INVISIBLE);
        }
        // A new inner adapter and grid manager are created on every bind, replacing whatever the
        // recycled RecyclerView held.
        GiftRecordAdapter adapter = new GiftRecordAdapter(mActivity, gift_list);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(gridLayoutManager1);
        rvList.setHasFixedSize(true);
        adapter.bindToRecyclerView(rvList);
        // The listener captures this row's series id, name and ukey as locals, so a click sends
        // the values of the row it was set on.
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, HExclusiveRankActivity.class);
                intent.putExtra("seriesId", xi_lie);
                intent.putExtra("seriesName", name);
                intent.putExtra("ukey_req", ukey);
                mActivity.launchActivity(intent);
                // Guarded so a failure in the tracking call cannot undo the launch that already
                // happened.
                try {
                    mActivity.goPoint("own_cp_giftWall_xilie_" + name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    TextView tvName;
    ImageView ivTab;
    RecyclerView rvList;
    TextView tvTop;

}
