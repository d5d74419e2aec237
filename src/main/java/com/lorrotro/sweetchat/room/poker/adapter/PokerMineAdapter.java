/*
 * Draws a row of your own playing cards, showing each card's face or its back, and lets the user
 * tick cards into a selection while selection is allowed and cards have not been shown. The caller
 * sets the phase with setCommon, setOpenNumber, setClick and setShow, then refreshes the adapter
 * so convert applies the new state; the setters do not redraw anything by themselves. The picked
 * cards live in the models set, which survives rebinds so recycled rows can restore their tick,
 * and getModels hands them out. A face image is looked up by the drawable name "p_<color>_<num>".
 */
package com.lorrotro.sweetchat.room.poker.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.PokerItemModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PokerMineAdapter extends BaseQuickAdapter<PokerItemModel, BaseViewHolder> {

    private BaseActivity mActivity;
    private boolean isClick; //是否可点击 默认false
    private int openNumber; //开牌阶段 开牌的个数
    private int common; // 1 自己 2 公共
    private boolean isShow; // 是否摊牌
    /**
     * Cards the user has ticked. Membership follows PokerItemModel's equals and hashCode, and the
     * adapter never clears this set: entries leave only when the same card is tapped again.
     */
    private Set<PokerItemModel> models;

    public PokerMineAdapter(BaseActivity activity) {
        super(R.layout.item_poker_mine);
        this.mActivity = activity;
        this.models = new HashSet<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, PokerItemModel item) {
        ImageView iv_poker = helper.getView(R.id.iv_poker);
        ImageView iv_select = helper.getView(R.id.iv_select);

        int color = item.getColor();
        int num = item.getNum();

        int show = item.getShow();

        try {
            // Views are recycled, so the previous binding's listener is cleared first; without
            // this a card that should not react could still toggle a different item.
            iv_poker.setOnClickListener(null);
            // Any value of common other than 1, including the default 0, takes the public-card
            // branch below.
            if (common == 1) {  //开牌之前自己得牌
                // A face needs at least one open card in this phase, this card's open flag equal
                // to 2, and a positive color and num; everything else shows the back.
                if (openNumber > 0 && item.getOpen() == 2 && color > 0 && num > 0) {
                    iv_poker.setImageResource(mActivity.getResources().getIdentifier("p_" + color + "_" + num, "drawable", mActivity.getPackageName()));
                    if (!isShow && isClick) {
                        iv_poker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (models.contains(item)) {
                                    iv_select.setVisibility(View.GONE);
                                    models.remove(item);
                                } else {
                                    iv_select.setVisibility(View.VISIBLE);
                                    models.add(item);
                                }
                            }
                        });
                        // The tick is rebuilt from the set because the recycled ImageView may
                        // still show another card's state.
                        if (models.contains(item)) {
                            iv_select.setVisibility(View.VISIBLE);
                        } else {
                            iv_select.setVisibility(View.GONE);
                        }
                    } else {
                        // Once cards are shown the tick marks cards whose show value is 2, not the
                        // user's own picks.
                        if (isShow && show == 2) {
                            iv_select.setVisibility(View.VISIBLE);
                        } else {
                            iv_select.setVisibility(View.GONE);
                        }
                    }
                } else {
                    iv_poker.setImageResource(R.drawable.p_b);
                    iv_select.setVisibility(View.GONE);
                }
            } else {   //开牌后得牌 公共牌
                // Unlike the branch above, openNumber and the open flag are not checked here, so
                // any card with a positive color and num shows its face.
                if (color > 0 && num > 0) {
                    iv_poker.setImageResource(mActivity.getResources().getIdentifier("p_" + color + "_" + num, "drawable", mActivity.getPackageName()));
                    if (!isShow && isClick) {
                        iv_poker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (models.contains(item)) {
                                    iv_select.setVisibility(View.GONE);
                                    models.remove(item);
                                } else {
                                    iv_select.setVisibility(View.VISIBLE);
                                    models.add(item);
                                }
                            }
                        });
                    }
                    // For example, with isShow true a card whose show is 2 gets a tick whatever
                    // was picked; with isShow false and isClick true, only a card in models gets
                    // one.
                    if ((isShow && show == 2) || (!isShow && isClick && models.contains(item))) {
                        iv_select.setVisibility(View.VISIBLE);
                    } else iv_select.setVisibility(View.GONE);
                } else {
                    iv_poker.setImageResource(R.drawable.p_b);
                    iv_select.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setCommon(int common) {
        this.common = common;
    }


    /**
     * Returns a new ArrayList in HashSet iteration order, so its order is not the row order, and
     * changing it does not change the selection.
     */
    public List<PokerItemModel> getModels() {
        if (models != null) {
            return new ArrayList<>(models);
        }
        return new ArrayList<>();
    }

    public void setClick(boolean click) {
        isClick = click;
    }


    public int getOpenNumber() {
        return openNumber;
    }

    /**
     * convert only checks whether this is above zero, so any positive count has the same effect.
     */
    public void setOpenNumber(int openNumber) {
        this.openNumber = openNumber;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
