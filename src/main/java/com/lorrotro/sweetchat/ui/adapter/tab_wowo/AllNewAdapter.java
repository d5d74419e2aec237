/*
 * Binds each RoomModel to an item_all_new row, or to a layout the caller passes in. Each row shows
 * a circular room icon, a country flag, lock and theme badges, the heat value, the online count,
 * and the name and info text. Tapping the row posts a ReadyJoinRoomEvent that carries the room
 * serialized as JSON. Taps are throttled through a click time kept in SharedPreferences, so a tap
 * within half a second of the last accepted one is dropped.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

public class AllNewAdapter extends BaseMyQuickAdapter<RoomModel, BaseViewHolder> {
    /**
     * Activity used for image loading, preferences and the join event. Both constructors keep the
     * same object they pass to the superclass.
     */
    BaseActivity mContext;

    public AllNewAdapter(BaseActivity mContext, List<RoomModel> datas) {
        super(mContext, R.layout.item_all_new, datas);
        this.mContext = mContext;
    }

    /**
     * Lets a caller reuse this binding with another row layout. That layout must contain every
     * view id looked up in convert.
     */
    public AllNewAdapter(BaseActivity mContext, int layoutResId, List<RoomModel> datas) {
        super(mContext, layoutResId, datas);
        this.mContext = mContext;
    }


    /**
     * Runs for every bound row, including recycled ones. That is why each view's visibility and
     * text is set on both branches, not only when a value is present.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RoomModel item) {
        RelativeLayout rl_all = helper.getView(com.oaks.halanpro.R.id.rl_all);
        ImageView iv_room_icon = helper.getView(R.id.iv_room_icon);
        ImageView iv_lock = helper.getView(R.id.iv_lock);
        TextView tv_hot = helper.getView(R.id.tv_hot);
        ImageView iv_theme = helper.getView(R.id.iv_theme);
        TextView tv_room_name = helper.getView(R.id.tv_room_name);
        TextView tv_master_name = helper.getView(R.id.tv_master_name);
        ImageView iv_hot = helper.getView(R.id.iv_hot);
        ImageView iv_country = helper.getView(R.id.iv_country);
        TextView tv_related_room_people = helper.getView(R.id.tv_related_room_people);

        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the last accepted tap time under Click_Time and accepts the tap only if
                // more than 500 ms have passed. The default of now minus 600 lets a first tap
                // through. With a tap accepted at T, a tap at T+300 gives 300, which is not above
                // 500, so it is ignored; a tap at T+700 passes. The other room adapters in this
                // package read and write the same key, so they throttle each other too.
                if (System.currentTimeMillis() - (Long) SharedPreferencesUtils.getParam(mContext, "Click_Time", System.currentTimeMillis() - 600) > 500) {
                    EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(item)));
                    // Stored only for accepted taps, so ignored taps do not extend the wait.
                    SharedPreferencesUtils.setParam(mContext, "Click_Time", System.currentTimeMillis());
                }
            }
        });
        GlideUtils.loadCircleImage(mContext, item.getRoom_icon(), iv_room_icon, R.drawable.touming);
        GlideUtils.loadImage(mContext, item.getCountry_icon(), iv_country);
        // StringUtils.isEmpty treats both null and an empty password as no lock.
        if (!StringUtils.isEmpty(item.getPassword())) {
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            iv_lock.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.getRoom_theme_url())) {
            loadImage(item.getRoom_theme_url(), iv_theme);
            iv_theme.setVisibility(View.VISIBLE);
        } else {
            iv_theme.setVisibility(View.GONE);
        }
        // Cleared on every bind so a recycled row never keeps a selected heat icon.
        iv_hot.setSelected(false);
        // Concatenating with an empty string hands setText a String, whatever type the getter
        // returns.
        tv_hot.setText("" + item.getHot());
        tv_related_room_people.setText("" + item.getOnline());
        tv_room_name.setText(item.getRoom_name() + "");
        tv_master_name.setText(item.getRoom_info() + "");
    }

}
