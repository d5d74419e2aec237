/*
 * Shows the mic seats when starting a poker round: an occupied seat shows its avatar, and an empty
 * or departed seat shows its seat number. In pick mode (isClick) the starter's seat is always
 * ticked, and other occupied seats toggle in and out of bitList by adapter position. Otherwise
 * pokerMap, keyed by mic_wowo_id, gives each seat a status code that drives the tick and croupier
 * icons. The caller configures the adapter with setClick, setInitiate and setPokerMap, then reads
 * the picks back with getBitList.
 */
package com.lorrotro.sweetchat.room.poker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jsoup.helper.StringUtil;

public class PokerStartAdapter extends BaseQuickAdapter<MicPlaceModel, BaseViewHolder> {

    private BaseActivity mActivity;
    /**
     * Compared with mic_num; the default of -1 matches no seat until setInitiate is called.
     */
    private int initiate = -1; // 发起人的麦位号
    /**
     * Holds adapter positions, not mic numbers or ids.
     */
    private Set<Integer> bitList;
    private boolean isClick;
    /**
     * Read on every bind of an occupied seat while pick mode is off, so it must be set through
     * setPokerMap before such a bind.
     */
    Map<String, Integer> pokerMap;
    public PokerStartAdapter(BaseActivity activity) {
        super(R.layout.item_poker_start);
        this.mActivity = activity;
        this.bitList = new HashSet<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, MicPlaceModel item) {
        TextView tv_bit = helper.getView(R.id.tv_bit);
        ImageView iv_bit = helper.getView(R.id.iv_bit);
        ImageView iv_ok = helper.getView(R.id.iv_ok);

        ImageView iv_croupier = helper.getView(R.id.iv_croupier);

        // The position is captured when the row is bound, and the click listener below toggles
        // that same index.
        final int mPosition =helper.getAdapterPosition();;

        // A seat counts as occupied only when is_null is not 1, the user is not leaving, and both
        // the icon and the id are non-blank (null or whitespace counts as blank).
        if (item.getIs_null() != 1 && !item.isIs_leave() && !StringUtil.isBlank(item.getMic_icon()) && !StringUtil.isBlank(item.getMic_wowo_id())) {
            GlideUtils.loadCircleImage(mActivity, item.getMic_icon(), iv_bit);
            tv_bit.setVisibility(View.GONE);
            iv_bit.setVisibility(View.VISIBLE);
            if (isClick) {
                if (initiate==item.getMic_num()){
                    iv_ok.setVisibility(View.VISIBLE);
                    // The starter's seat is added again on every bind and gets no listener, so it
                    // cannot be unticked.
                    bitList.add(mPosition);
                    iv_bit.setOnClickListener(null);
                }else {
                    // The tick is restored from bitList because recycled rows keep their old
                    // visibility.
                    iv_ok.setVisibility(bitList.contains(mPosition) ? View.VISIBLE : View.GONE);
                    iv_bit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (bitList.contains(mPosition)) {
                                    bitList.remove(mPosition);
                                    iv_ok.setVisibility(View.GONE);
                                } else {
                                    bitList.add(mPosition);
                                    iv_ok.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                String s = item.getMic_wowo_id();
                // Codes: 1 shows an unselected tick, 2 shows only the croupier icon, 3 shows a
                // selected tick, and 4, any other code, a null value or a missing id show neither
                // icon.
                if (pokerMap.containsKey(s)) {
                    Integer integer = pokerMap.get(s);
                    if (integer!=null){
                        if (integer == 1) {
                            iv_ok.setSelected(false);
                            iv_croupier.setVisibility(View.GONE);
                            iv_ok.setVisibility(View.VISIBLE);
                        } else if (integer == 2) {
                            iv_ok.setVisibility(View.GONE);
                            iv_croupier.setVisibility(View.VISIBLE);
                        } else if(integer == 3){
                            iv_ok.setSelected(true);
                            iv_croupier.setVisibility(View.GONE);
                            iv_ok.setVisibility(View.VISIBLE);
                        }else if(integer == 4){
                            iv_ok.setVisibility(View.GONE);
                            iv_croupier.setVisibility(View.GONE);
                        }else {
                            iv_ok.setVisibility(View.GONE);
                            iv_croupier.setVisibility(View.GONE);
                        }
                    }else {
                        iv_ok.setVisibility(View.GONE);
                        iv_croupier.setVisibility(View.GONE);
                    }
                }else {
                    iv_ok.setVisibility(View.GONE);
                    iv_croupier.setVisibility(View.GONE);
                }
            }
        } else {
            // Seat numbers are shown from one, so mic_num 0 reads "1".
            tv_bit.setText("" + (item.getMic_num() + 1));
            iv_bit.setVisibility(View.GONE);
            iv_ok.setVisibility(View.GONE);
            iv_croupier.setVisibility(View.GONE);
            tv_bit.setVisibility(View.VISIBLE);
        }
    }

    public void setInitiate(int initiate) {
        this.initiate = initiate;
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller change the ticks drawn on
     * the next bind.
     */
    public Set<Integer> getBitList() {
        return bitList;
    }

    /**
     * This does not redraw the list, and in pick mode the starter's seat is added back on its next
     * bind.
     */
    public void clearBitList() {
        try {
            if (bitList != null) {
                bitList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setPokerMap(Map<String, Integer> pokerMap) {
        this.pokerMap = pokerMap;
    }
}
