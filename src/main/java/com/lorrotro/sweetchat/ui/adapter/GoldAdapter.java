/*
 * Shows coin packages with coin and diamond counts and marks the one whose id equals the stored
 * selection. A tap does not change the selection itself: it reports to the callback the tapped
 * item, or null when that item is already selected, so the marked row changes only after
 * setSelectModel is called and the rows are bound again.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.GoldCallBack;
import com.lorrotro.sweetchat.model.GoldModel;

public class GoldAdapter extends BaseQuickAdapter<GoldModel, BaseViewHolder> {
    private BaseActivity mActivity;
    private GoldModel selectModel;
    private GoldCallBack callBack;

    public GoldAdapter(BaseActivity mActivity) {
        super(R.layout.item_gold);
        this.mActivity = mActivity;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final GoldModel item) {
        LinearLayout ll_all = helper.getView(R.id.ll_all);
        ImageView iv_jb = helper.getView(R.id.iv_jb);
        helper.setText(R.id.tv_coin, item.getCoin_num() + "");
        helper.setText(R.id.tv_rmb, " " + item.getDiamond_num() + " ");
        // Rows match by id, not by object, so a selection from an earlier data load still marks
        // the row with the same id; a null selection or null id marks none.
        if (selectModel != null && selectModel.getId() != null && selectModel.getId().equals(item.getId())) {
            iv_jb.setVisibility(View.VISIBLE);
            ll_all.setSelected(true);
        } else {
            iv_jb.setVisibility(View.GONE);
            ll_all.setSelected(false);
        }
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The check runs at click time against the current selection, so tapping the
                    // selected row again asks to clear it.
                    if (selectModel != null && selectModel.getId() != null && selectModel.getId().equals(item.getId())) {
                        callBack.select(null);
                    } else {
                        callBack.select(item);
                    }
                }
            }
        });
    }

    public GoldModel getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(GoldModel selectModel) {
        this.selectModel = selectModel;
    }

    public GoldCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(GoldCallBack callBack) {
        this.callBack = callBack;
    }

}
