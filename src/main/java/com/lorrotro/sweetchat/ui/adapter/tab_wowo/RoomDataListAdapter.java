/*
 * Binds each room to a list row showing its icon, name, optional theme image and online count, and
 * turns a tap on the row into a request to join that room. Taps are rate-limited through a time
 * stored in shared preferences under "Click_Time". RoomRectListAdapter uses the same key, so the
 * limit holds across rows and across both adapters.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import java.util.List;

public class RoomDataListAdapter extends BaseMyQuickAdapter<RoomModel, BaseViewHolder> {
    BaseActivity mContext;

    public RoomDataListAdapter(BaseActivity context, List<RoomModel> data) {
        super(context, R.layout.item_room_data, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomModel item) {
        ImageView ivRoomIcon = helper.getView(R.id.iv_room_icon);
        LinearLayout llAll = helper.getView(R.id.ll_all);
        TextView tvRoomName = helper.getView(R.id.tv_room_name);
        ImageView ivTheme = helper.getView(R.id.iv_theme);
        TextView tvRoomOnline = helper.getView(R.id.tv_room_online);


        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // The default of now minus 600 ms lets the very first tap pass the 500 ms check.
                // Example: taps at 1000, 1300 and 1600 ms post at 1000, skip 1300 (a 300 ms gap)
                // and post at 1600 (a 600 ms gap from the last accepted tap).
                long lastClickTime = (long) SharedPreferencesUtils.getParam(mContext, "Click_Time", System.currentTimeMillis() - 600);
                if (currentTime - lastClickTime > 500) {
                    // The room goes out serialised to JSON. The click time is saved only after a
                    // tap that actually posted.
                    EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(item)));
                    SharedPreferencesUtils.setParam(mContext, "Click_Time", System.currentTimeMillis());
                }


            }
        });
        loadRoundImage(item.getRoom_icon(), ivRoomIcon, SizeUtils.dp2px(8));
        tvRoomName.setText(item.getRoom_name());
        // Both branches set visibility, so a recycled row never keeps an earlier room's theme
        // image showing when this room has no theme URL.
        if (!StringUtils.isEmpty(item.getRoom_theme_url())) {
            loadImage(item.getRoom_theme_url(), ivTheme);
            ivTheme.setVisibility(View.VISIBLE);
        } else {
            ivTheme.setVisibility(View.GONE);
        }
        tvRoomOnline.setText(item.getOnline() + mContext.getStrRes(R.string.renzaixian));


    }


}
