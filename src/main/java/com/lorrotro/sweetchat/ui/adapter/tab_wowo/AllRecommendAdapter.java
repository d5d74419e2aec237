/*
 * Binds recommended RoomModel items to item_all_recommend rows, or to a caller's layout. Each row
 * shows a rounded room icon, a country flag, lock and theme badges, and the name and info text.
 * The heat block and online count appear only for items whose target type is not 2. A tap logs a
 * trace, then posts a ReadyJoinRoomEvent with the room as JSON when the shared Click_Time throttle
 * allows it.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

/**
 * 推荐列表
 */
public class AllRecommendAdapter extends BaseMyQuickAdapter<RoomModel, BaseViewHolder> {
    /**
     * Activity used for image loading, the click-time preference and the join event.
     */
    BaseActivity mContext;


    public AllRecommendAdapter(BaseActivity mContext, List<RoomModel> datas) {
        super(mContext, R.layout.item_all_recommend, datas);
        this.mContext = mContext;
    }

    /**
     * Alternative layout; it must contain every id looked up in convert, including ll_hot.
     */
    public AllRecommendAdapter(BaseActivity mContext, int layoutResId, List<RoomModel> datas) {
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
        // Holds the heat icon and value, so hiding it hides both together.
        LinearLayout ll_hot = helper.getView(R.id.ll_hot);


        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged on every tap, before the throttle. all--2 is logged only when the tap is
                // accepted, so comparing the two shows which taps the throttle dropped.
                LogUtil.rd("all--1");
                // Uses the same 500 ms window and the same Click_Time key as the other room
                // adapters. The default of now minus 600 lets the very first tap through; with a
                // tap accepted at T, a tap at T+450 is dropped and one at T+550 passes.
                if (System.currentTimeMillis() - (Long) SharedPreferencesUtils.getParam(mContext, "Click_Time", System.currentTimeMillis() - 600) > 500) {
                    LogUtil.rd("all--2");
                    EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(item)));
                    SharedPreferencesUtils.setParam(mContext, "Click_Time", System.currentTimeMillis());
                }
            }
        });
        // target type 2 hides the hot value and online count
        if( 2 == item.getTarget_type()){
            ll_hot.setVisibility(View.GONE);
            tv_related_room_people.setVisibility(View.GONE);
        }else {
            // Visibility is restored explicitly because a recycled row may last have shown a type
            // 2 item that hid these views.
            ll_hot.setVisibility(View.VISIBLE);
            tv_related_room_people.setVisibility(View.VISIBLE);
            // Heat and online text are set only in this branch; for type 2 the hidden views keep
            // whatever text they already had.
            iv_hot.setSelected(false);
            tv_hot.setText("" + item.getHot());
            tv_related_room_people.setText("" + item.getOnline());
        }

        // The 8 dp corner radius is converted to pixels for the current screen density.
        GlideUtils.loadRoundImageNoGif(mContext, item.getRoom_icon(), iv_room_icon,SizeUtils.dp2px(8),R.drawable.touming);
        GlideUtils.loadImage(mContext, item.getCountry_icon(), iv_country);

        // StringUtils.isEmpty counts null and an empty password alike, so either hides the lock.
        if (!StringUtils.isEmpty(item.getPassword())) {
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            iv_lock.setVisibility(View.GONE);
        }

        // Loaded through the inherited loadImage and shown only when a theme URL exists. Otherwise
        // the view is hidden so recycled rows lose an old theme.
        if (!StringUtils.isEmpty(item.getRoom_theme_url())) {
            loadImage(item.getRoom_theme_url(), iv_theme);
            iv_theme.setVisibility(View.VISIBLE);
        } else {
            iv_theme.setVisibility(View.GONE);
        }



        // Concatenating with an empty string always gives setText a String.
        tv_room_name.setText(item.getRoom_name() + "");
        tv_master_name.setText(item.getRoom_info() + "");
    }


}
