package com.lorrotro.sweetchat.room.dice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.DiceHistoryModel;

/**
 * 摇骰子历史记录列表Adapter
 */

public class DiceHistoryAdapter extends BaseQuickAdapter<DiceHistoryModel, BaseViewHolder> {

    private BaseActivity mActivity;

    /**
     * The activity is kept only to resolve the big and small result strings.
     */
    public DiceHistoryAdapter(BaseActivity activity) {
        super(R.layout.item_dice_history);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiceHistoryModel item) {

        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvResult = helper.getView(R.id.tv_result);

        mTvTime.setText("" + item.getAdd_time()); // 时间
        // 胜利类型
        String win_type = item.getWin_type();
        // The literal comes first, so a null win_type does not throw. Any value other than big or
        // small clears the text on this row.
        if ("big".equals(win_type)) {
            mTvResult.setText("" + mActivity.getString(R.string.dice_big));
        } else if ("small".equals(win_type)) {
            mTvResult.setText("" + mActivity.getString(R.string.dice_small));
        } else {
            mTvResult.setText("");
        }

    }
}
