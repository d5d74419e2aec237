/*
 * Draws cards that can be opened one at a time: a card with open equal to 2 and a positive color
 * and num shows its face and the opened label, and any other card shows its back and an open
 * button. Only the row whose position equals the open field passes its card to the callback; taps
 * on other rows show a refusal toast, so the caller moves the turn forward with setOpen.
 */
package com.lorrotro.sweetchat.room.poker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerOpenCallBack;
import com.lorrotro.sweetchat.model.PokerItemModel;

public class PokerOpenAdapter extends BaseQuickAdapter<PokerItemModel, BaseViewHolder> {

    private BaseActivity mActivity;
    private PokerOpenCallBack callBack;
    private int open = 0;

    public PokerOpenAdapter(BaseActivity activity) {
        super(R.layout.item_poker_open);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PokerItemModel item) {
        ImageView iv_poker = helper.getView(R.id.iv_poker);
        TextView tv_poker = helper.getView(R.id.tv_poker);

        int color = item.getColor();
        int num = item.getNum();

        if (item.getOpen() == 2 && color > 0 && num > 0) {
            iv_poker.setImageResource(mActivity.getResources().getIdentifier("p_" + color + "_" + num, "drawable", mActivity.getPackageName()));
            tv_poker.setText(R.string.poker_opend);
            tv_poker.setSelected(true);
        } else {
            iv_poker.setImageResource(R.drawable.p_b);
            tv_poker.setText(R.string.poker_open);
            tv_poker.setSelected(false);
            tv_poker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time; with setOpen(0), only the first row calls
                    // back and tapping the third shows the toast.
                    if (open == helper.getAdapterPosition()) {
                        // setCallBack must have been called before a permitted tap reaches this
                        // line.
                        callBack.open(item);
                    } else {
                        mActivity.showToast(mActivity.getString(R.string.poker_open_no));
                    }
                }
            });

        }
    }

    public void setCallBack(PokerOpenCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Holds an adapter position, not a card value; it starts at 0.
     */
    public void setOpen(int open) {
        this.open = open;
    }
}
