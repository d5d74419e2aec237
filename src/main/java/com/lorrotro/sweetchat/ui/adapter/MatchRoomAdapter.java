/*
 * Shows rooms as rounded cover images over an animated wave and passes a tapped room's id to a
 * callback set from outside. Taps do nothing until setCallBack has been called, and rooms with a
 * blank id never reach the callback.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.MatchRoomCallBack;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import org.jsoup.helper.StringUtil;

public class MatchRoomAdapter extends BaseQuickAdapter<RoomModel, BaseViewHolder> {

    private MatchRoomCallBack callBack;

    private BaseActivity mActivity;

    public MatchRoomAdapter(BaseActivity activity) {
        super(R.layout.item_match_room);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomModel item) {
        ImageView roomView = helper.getView(R.id.iv_room);
        ImageView ivRoomWave = helper.getView(R.id.iv_room_wave);
        String room_id = item.getRoom_id();
        // The same local wave animation is loaded into every row on each bind.
        GlideUtils.loadGifImage(mActivity,R.drawable.match_wave,ivRoomWave);
        // The corner radius is 4 dp, converted to pixels for the current screen density.
        GlideUtils.loadRoundImage(mActivity, item.getRoom_icon(),roomView, SizeUtils.dp2px(4f));

        roomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack is read when the tap happens, not at bind time. A callback set after
                // rows are shown still receives later taps.
                if (callBack!=null){
                    if (!StringUtil.isBlank(room_id)){
                        callBack.select(room_id);
                    }
                }
            }
        });
    }

    /**
     * Passing null turns tap handling off again.
     */
    public void setCallBack(MatchRoomCallBack callBack) {
        this.callBack = callBack;
    }
}
