/*
 * Lays out a fanned hand of up to five cards. The first item uses a separate layout, and each card
 * gets a rotation, plus a divider line with its own height, chosen from its position and the total
 * number of cards. Which image a card shows depends on the type and self flags and on the card's
 * open, show and dis_card values; setType and setSelf must be called before the data is bound or
 * refreshed.
 */
package com.lorrotro.sweetchat.room.poker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.PokerItemModel;

import java.util.ArrayList;

/**
 * 待翻牌
 */

public class PokerShowAdapter extends BaseQuickAdapter<PokerItemModel, BaseViewHolder> {

    private BaseActivity mActivity;
    private boolean self;
    private int type; //1 普通 2不显示牌

    public PokerShowAdapter(BaseActivity activity) {
        // No layout id is passed here, so every view holder comes from onCreateDefViewHolder
        // below.
        super(new ArrayList<PokerItemModel>());
        this.mActivity = activity;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets item_poker_show; the only other type, 0 for the first card, gets
        // item_poker_show_one.
        return createBaseViewHolder(parent, viewType == 1 ? R.layout.item_poker_show : R.layout.item_poker_show_one);
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PokerItemModel item) {
        // The item count at bind time picks the fan shape used in the switch below.
        int size = getItemCount();
        int position = helper.getAdapterPosition();
        ImageView iv_poker = helper.getView(R.id.iv_poker);

        int color = item.getColor();
        int num = item.getNum();
        int open = item.getOpen();
        int show = item.getShow();
        int dis_card = item.getDis_card();

        try {
            // With type 2 the self and show values are ignored, and only an opened card with a
            // positive color and num shows its face.
            if (type == 2) {
                if (open == 2 && color > 0 && num > 0) {
                    iv_poker.setImageResource(mActivity.getResources().getIdentifier("p_" + color + "_" + num, "drawable", mActivity.getPackageName()));
                } else {
                    iv_poker.setImageResource(R.drawable.p_b);
                }
            } else {
                // When dis_card is 1 the "ph_" drawable set and its back are used instead of "p_".
                if (dis_card == 1) {
                    // A face is shown for your own hand or when show is 2, and only if color and
                    // num are both positive; otherwise the back is used.
                    if (self || show == 2) {
                        if (color > 0 && num > 0) {
                            iv_poker.setImageResource(mActivity.getResources().getIdentifier("ph_" + color + "_" + num, "drawable", mActivity.getPackageName()));
                        } else {
                            iv_poker.setImageResource(R.drawable.ph_b);
                        }
                    } else {
                        iv_poker.setImageResource(R.drawable.ph_b);
                    }
                } else {
                    if (self || show == 2) {
                        if (color > 0 && num > 0) {
                            iv_poker.setImageResource(mActivity.getResources().getIdentifier("p_" + color + "_" + num, "drawable", mActivity.getPackageName()));
                        } else {
                            iv_poker.setImageResource(R.drawable.p_b);
                        }
                    } else {
                        iv_poker.setImageResource(R.drawable.p_b);
                    }
                }

            }

            // Every branch sets the rotation again, because recycled views keep their old angle.
            // For 5 cards, positions 0 to 4 turn -16, -8, 0, 9 and 19 degrees, with lines of 2, 4
            // and 2 dp under positions 1 to 3. For 3 cards they turn -8, 0 and 9, with a 2 dp line
            // only at position 1.
            switch (position) {
                case 0:
                    if (size == 2 || size == 3) {
                        iv_poker.setRotation(-8);
                    } else if (size == 4 || size == 5) {
                        iv_poker.setRotation(-16);
                    } else {
                        iv_poker.setRotation(0);
                    }
                    break;
                case 1:
                    // Position 0 never reads v_line; only the layout used for later positions is
                    // looked up for it here.
                    View v_line_1 = helper.getView(R.id.v_line);
                    if (size == 2) {
                        iv_poker.setRotation(9);
                        v_line_1.setVisibility(View.GONE);
                    } else if (size == 3) {
                        iv_poker.setRotation(0);
                        // The height change takes effect together with the visibility change that
                        // follows.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_line_1.getLayoutParams();
                        layoutParams.height = SizeUtils.dp2px(2);
                        v_line_1.setVisibility(View.VISIBLE);
                    } else if (size == 4 || size == 5) {
                        iv_poker.setRotation(-8);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_line_1.getLayoutParams();
                        layoutParams.height = SizeUtils.dp2px(2);
                        v_line_1.setVisibility(View.VISIBLE);
                    } else {
                        iv_poker.setRotation(0);
                        v_line_1.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    View v_line_2 = helper.getView(R.id.v_line);
                    if (size == 3) {
                        iv_poker.setRotation(9);
                        v_line_2.setVisibility(View.GONE);
                    } else if (size == 4) {
                        iv_poker.setRotation(9);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_line_2.getLayoutParams();
                        layoutParams.height = SizeUtils.dp2px(2);
                        v_line_2.setVisibility(View.VISIBLE);
                    } else if (size == 5) {
                        iv_poker.setRotation(0);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_line_2.getLayoutParams();
                        layoutParams.height = SizeUtils.dp2px(4);
                        v_line_2.setVisibility(View.VISIBLE);
                    } else {
                        iv_poker.setRotation(0);
                        v_line_2.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    View v_line3 = helper.getView(R.id.v_line);
                    if (size == 4) {
                        iv_poker.setRotation(19);
                        v_line3.setVisibility(View.GONE);
                    } else if (size == 5) {
                        iv_poker.setRotation(9);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_line3.getLayoutParams();
                        layoutParams.height = SizeUtils.dp2px(2);
                        v_line3.setVisibility(View.VISIBLE);
                    } else {
                        iv_poker.setRotation(0);
                        v_line3.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    View v_line4 = helper.getView(R.id.v_line);
                    if (size == 5) {
                        iv_poker.setRotation(19);
                    } else {
                        iv_poker.setRotation(0);
                    }
                    // The fifth card never shows a line, whatever the count.
                    v_line4.setVisibility(View.GONE);
                    break;
                // Cards past the fifth, or any hand larger than five, lie flat with no line.
                default:
                    View v_line_other = helper.getView(R.id.v_line);
                    iv_poker.setRotation(0);
                    v_line_other.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /**
     * Any value other than 2 takes the dis_card, self and show path in convert.
     */
    public void setType(int type) {
        this.type = type;
    }

}
