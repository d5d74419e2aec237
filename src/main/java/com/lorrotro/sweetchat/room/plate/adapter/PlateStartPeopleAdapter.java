/*
 * Lists player-count options as tappable items. A tap sends the chosen count to the callback. It
 * works like the gold adapter: type 2 gives the dice background, any other value gives the plate
 * background, and odd positions are selected to alternate the style.
 */
package com.lorrotro.sweetchat.room.plate.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PlateStartCallBack;

public class PlateStartPeopleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private BaseActivity mActivity;
    private PlateStartCallBack callBack;

    private int type;       //游戏类型

    public PlateStartPeopleAdapter(BaseActivity activity) {
        super(R.layout.item_plate_start_people);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int position = helper.getAdapterPosition();

        RelativeLayout rlItem = helper.getView(com.oaks.halanpro.R.id.rl_all);

        // The count is written into the view with id tv_gold, the same id the gold item layout
        // uses.
        helper.setText(R.id.tv_gold, "" + item);

        if (type == 2) {
            rlItem.setBackgroundResource(R.drawable.bg_item_dice_start_gold);
        } else {
            rlItem.setBackgroundResource(R.drawable.bg_item_plate_start_gold);
        }

        // Position 1 is selected and position 2 is not. This alternates the background state.
        if (position % 2 == 1) {
            rlItem.setSelected(true);
        } else {
            rlItem.setSelected(false);
        }

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBack) {
                    // The count goes in the second argument and the first stays empty. This lets
                    // the callback tell it apart from a gold selection.
                    callBack.select("", "" + item);
                }
            }
        });
    }

    public void setCallBack(PlateStartCallBack callBack) {
        this.callBack = callBack;
    }

    public void setType(int type) {
        // Set this before the items are bound. Rows already shown keep their old background until
        // they are bound again.
        this.type = type;
    }
}
