/*
 * Binds mic seats into a pick list. An occupied seat shows its avatar, and a tap toggles its
 * adapter position in a shared selection set. An empty or departed seat shows only its 1-based
 * number and cannot be picked. The seat whose mic_num equals the value from setInitiate is shown
 * selected and locked, and callers read the choice through getBitList and reset it with
 * clearBitList.
 */
package com.lorrotro.sweetchat.room.rotate.adapter;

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

public class RotateInviteAdapter extends BaseQuickAdapter<MicPlaceModel, BaseViewHolder> {

    private BaseActivity mActivity;
    /**
     * mic_num of the locked, always-selected seat; stays -1 until setInitiate is called.
     */
    private int initiate = -1;
    /**
     * Selected seats, stored by adapter position rather than by mic_num; the locked seat's
     * position is added here each time it is bound.
     */
    private Set<Integer> bitList;

    public RotateInviteAdapter(BaseActivity mActivity) {
        super(R.layout.item_rotate_invite);
        this.mActivity = mActivity;
        bitList = new HashSet<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, MicPlaceModel item) {
        TextView tvBit = helper.getView(R.id.tv_bit);
        ImageView ivBit = helper.getView(R.id.iv_bit);
        ImageView ivOk = helper.getView(R.id.iv_ok);
        int mPosition = helper.getAdapterPosition();
        // A seat counts as empty if it is flagged null, has left, or lacks an icon or id; its
        // label is 1-based, so mic_num 0 shows "1".
        if (item.getIs_null() == 1 || item.isIs_leave() || StringUtil.isBlank(item.getMic_icon())
                || StringUtil.isBlank(item.getMic_wowo_id()))
        {
            tvBit.setText((item.getMic_num() + 1) + "");
            ivBit.setVisibility(View.GONE);
            ivOk.setVisibility(View.GONE);
            tvBit.setVisibility(View.VISIBLE);
        }
        else
        {
            GlideUtils.loadCircleImage(mActivity, item.getMic_icon(), ivBit);
            tvBit.setVisibility(View.GONE);
            ivBit.setVisibility(View.VISIBLE);

            // Locked seat: clearing the listener stops a recycled view from keeping another row's
            // toggle, and the position is re-added on every bind.
            if (initiate == item.getMic_num())
            {
                ivOk.setVisibility(View.VISIBLE);
                ivBit.setOnClickListener(null);
                bitList.add(mPosition);
            }
            else
            {
                // Views are recycled, so the check icon is restored from the set rather than left
                // over from the previous row.
                ivOk.setVisibility(bitList.contains(mPosition) ? View.VISIBLE : View.GONE);

                ivBit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the position captured at bind time; tapping row 2 twice adds 2
                        // and then removes it.
                        try {
                            if (bitList.contains(mPosition))
                            {
                                bitList.remove(mPosition);
                                ivOk.setVisibility(View.GONE);
                            }
                            else
                            {
                                bitList.add(mPosition);
                                ivOk.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public void setInitiate(int initiate) {
        this.initiate = initiate;
    }

    /**
     * Returns the live set itself, so changes made by the caller show up the next time rows are
     * bound.
     */
    public Set<Integer> getBitList() {
        return bitList;
    }


    /**
     * Only empties the set; visible check icons stay until rows are rebound, and the locked seat
     * is added back at that point.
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
