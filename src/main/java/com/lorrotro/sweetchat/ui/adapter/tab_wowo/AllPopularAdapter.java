/*
 * Binds RoomModel items to item_all_popular rows, or to a caller's layout. Each row shows a room
 * icon with 8 dp rounded corners, a country flag, lock and theme badges, the heat value, the
 * online count, and the name and info text. A row tap posts a ReadyJoinRoomEvent with the room as
 * JSON, gated by the shared Click_Time throttle. For the first two positions, an accepted tap also
 * passes a fixed tag to the activity's goPoint.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

/**
 * 热门
 */
public class AllPopularAdapter extends BaseMyQuickAdapter<RoomModel, BaseViewHolder> {
    /**
     * Activity used for loading images, storing the click time, posting the join event and calling
     * goPoint.
     */
    BaseActivity mContext;

    public AllPopularAdapter(BaseActivity mContext, List<RoomModel> datas) {
        super(mContext, R.layout.item_all_popular, datas);
        this.mContext = mContext;
    }

    /**
     * Alternative layout; it must contain every view id that convert looks up.
     */
    public AllPopularAdapter(BaseActivity mContext, int layoutResId, List<RoomModel> datas) {
        super(mContext, layoutResId, datas);
        this.mContext = mContext;
    }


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
        // Read once at bind time and captured by the click listener, so point receives the
        // position the row had when it was last bound.
        int position = helper.getAdapterPosition();

        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts a tap only when more than 500 ms have passed since the last accepted one
                // stored under Click_Time. The default of now minus 600 lets the first tap
                // through. For example, a tap accepted at T makes a tap at T+400 ignored and one
                // at T+600 accepted.
                if (System.currentTimeMillis() - (Long) SharedPreferencesUtils.getParam(mContext, "Click_Time", System.currentTimeMillis() - 600) > 500) {
                    EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(item)));
                    // Updated only for accepted taps, and point runs right after, so ignored taps
                    // never reach goPoint either.
                    SharedPreferencesUtils.setParam(mContext, "Click_Time", System.currentTimeMillis());
                    //添加统计
                    point(position);

                }
            }
        });
        // dp2px converts the 8 dp corner radius to pixels for the current screen density. touming
        // is the placeholder drawable passed to the loader.
        GlideUtils.loadRoundImageNoGif(mContext, item.getRoom_icon(), iv_room_icon, SizeUtils.dp2px(8), R.drawable.touming);
        GlideUtils.loadImage(mContext, item.getCountry_icon(), iv_country);
        if (!StringUtils.isEmpty(item.getPassword())) {
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            iv_lock.setVisibility(View.GONE);
        }
        // The theme image is loaded through the inherited loadImage and shown only when a URL
        // exists. Otherwise the view is hidden so a recycled row drops an old theme.
        if (!StringUtils.isEmpty(item.getRoom_theme_url())) {
            loadImage(item.getRoom_theme_url(), iv_theme);
            iv_theme.setVisibility(View.VISIBLE);
        } else {
            iv_theme.setVisibility(View.GONE);
        }
        // Reset on every bind so a recycled row does not keep a selected heat icon.
        iv_hot.setSelected(false);
        tv_hot.setText("" + item.getHot());
        tv_related_room_people.setText("" + item.getOnline());
        tv_room_name.setText(item.getRoom_name() + "");
        tv_master_name.setText(item.getRoom_info() + "");
    }

    /**
     * Sends home_in_hot_room1 for position 0 and home_in_hot_room2 for position 1, and nothing for
     * any other position. It is skipped when the activity is null or finishing. Any exception is
     * printed and swallowed, so the join event already posted is unaffected.
     */
    private void point(int position) {
        try {
            if (mContext != null && !mContext.isFinishing()) {
                if (position == 0) {
                    mContext.goPoint("home_in_hot_room1");
                } else if (position == 1) {
                    mContext.goPoint("home_in_hot_room2");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
