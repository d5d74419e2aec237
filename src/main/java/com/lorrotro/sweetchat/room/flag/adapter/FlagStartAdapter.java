/*
 * Shows one seat per MicPlaceModel when a flag game is started and keeps the set of adapter
 * positions the user has ticked. An occupied seat shows its avatar and toggles a check mark on
 * tap. The occupied seat whose mic number equals the value from setInitiate is ticked and locked.
 * An empty or leaving seat shows its number counted from one. Callers read the ticked positions
 * through getBitList and reset them with clearBitList.
 */
package com.lorrotro.sweetchat.room.flag.adapter;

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
import java.util.Set;

import org.jsoup.helper.StringUtil;

public class FlagStartAdapter extends BaseQuickAdapter<MicPlaceModel, BaseViewHolder> {


    private BaseActivity mActivity;

    /**
     * Mic number of the seat that is ticked and locked when occupied; -1 matches no seat unless a
     * model reports that number.
     */
    private int initiate = -1;


    /**
     * Holds adapter positions, not mic numbers. It outlives each bind, so check marks are restored
     * from it when a row is bound again.
     */
    private Set<Integer> bitList;


    public FlagStartAdapter(BaseActivity activity) {
        super(R.layout.item_flag_start);
        mActivity = activity;
        bitList = new HashSet<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, MicPlaceModel micPlaceModel) {
        final TextView tvBit = helper.getView(R.id.tv_bit);
        final ImageView ivBit = helper.getView(R.id.iv_bit);
        final ImageView ivOk = helper.getView(R.id.iv_ok);
        final int mPosition = helper.getAdapterPosition();
        // A seat counts as occupied only if it is not marked empty, is not leaving, and has both
        // an icon and a user id.
        if (micPlaceModel.getIs_null() != 1 && !micPlaceModel.isIs_leave() && !StringUtil.isBlank(micPlaceModel.getMic_icon()) && !StringUtil.isBlank(micPlaceModel.getMic_wowo_id())) {

            GlideUtils.loadCircleImage(mActivity, micPlaceModel.getMic_icon(), ivBit);
            tvBit.setVisibility(View.GONE);
            ivBit.setVisibility(View.VISIBLE);
            // Binding the initiator's seat adds it to the set, so getBitList includes it without
            // any tap, and with no listener it cannot be unticked.
            if (initiate == micPlaceModel.getMic_num()) {
                ivOk.setVisibility(View.VISIBLE);
                bitList.add(mPosition);
                ivBit.setOnClickListener(null);
            } else {
                ivOk.setVisibility(bitList.contains(mPosition) ? View.VISIBLE : View.GONE);
                ivBit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (bitList.contains(mPosition)) {
                                // mPosition is boxed to an Integer here, so the call removes that
                                // value from the set; Set has no remove by index.
                                bitList.remove(mPosition);
                                ivOk.setVisibility(View.GONE);
                            } else {
                                bitList.add(mPosition);
                                ivOk.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

        } else {
            // Empty seats show their mic number plus one; for example, mic 0 shows 1.
            tvBit.setText((micPlaceModel.getMic_num() + 1) + "");
            ivBit.setVisibility(View.GONE);
            ivOk.setVisibility(View.GONE);
            tvBit.setVisibility(View.VISIBLE);
        }

    }


    public void setInitiate(int initiate) {
        this.initiate = initiate;
    }

    /**
     * Returns the live set, so changes made by the caller affect the check marks shown on the next
     * bind.
     */
    public Set<Integer> getBitList() {
        return bitList;
    }

    /**
     * Only empties the set; check marks already on screen stay until their rows are bound again.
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
}
