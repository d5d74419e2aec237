/*
 * Shows each search history entry's key. Tapping the row posts SelectHistoryEvent for that entry,
 * while the delete area is handed to the adapter's child-click handling.
 */
package com.lorrotro.sweetchat.ui.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.SelectHistoryEvent;
import com.lorrotro.sweetchat.model.SearchRecordModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

public class HistoryAdapter extends BaseMyQuickAdapter<SearchRecordModel, BaseViewHolder> {

    public HistoryAdapter(BaseActivity mContext, List<SearchRecordModel> data) {
        super(mContext, R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchRecordModel item) {
        TextView tv_history = helper.getView(R.id.tv_history);
        RelativeLayout rl_delete = helper.getView(R.id.rl_delete);
        RelativeLayout rl_all = helper.getView(com.oaks.halanpro.R.id.rl_all);
        tv_history.setText(item.getSearch_key());
        // Registers rl_delete with BaseQuickAdapter's item-child click mechanism. Deletion is
        // therefore handled by the OnItemChildClickListener set on this adapter, not inside the
        // row.
        helper.addOnClickListener(R.id.rl_delete);
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new SelectHistoryEvent(item));
            }
        });


    }
}
