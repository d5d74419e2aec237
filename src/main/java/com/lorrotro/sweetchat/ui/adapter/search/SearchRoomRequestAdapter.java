/*
 * Binds room rows the same way as SearchRoomListAdapter, but on the item_search_room_request
 * layout and with an added country icon. A tap serializes the RoomModel to JSON, posts
 * ReadyJoinRoomEvent with the activity, then records a point.
 */
package com.lorrotro.sweetchat.ui.adapter.search;

import android.view.View;
import android.widget.ImageView;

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

import java.util.List;

/**
 * 搜索适配器
 */
public class SearchRoomRequestAdapter extends BaseMyQuickAdapter<RoomModel, BaseViewHolder> {
    BaseActivity mContext;

    public SearchRoomRequestAdapter(BaseActivity context, List<RoomModel> data) {
        super(context, R.layout.item_search_room_request, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomModel item) {
        helper.setText(R.id.tv_room_name, item.getRoom_name() + "");
        helper.setText(R.id.tv_master_name, item.getRoom_info() + "");
        helper.setText(R.id.tv_hot, item.getHot() + "");
        ImageView iv_room_icon = (ImageView) helper.getView(R.id.iv_room_icon);
        loadRoundImage(item.getRoom_icon(), iv_room_icon, SizeUtils.dp2px(8));
        ImageView iv_country = (ImageView) helper.getView(R.id.iv_country);
        // Unlike the theme image, the country icon is loaded without an empty check, and this
        // adapter never changes its visibility.
        loadImage(item.getCountry_icon(), iv_country);
        ImageView iv_theme = (ImageView) helper.getView(R.id.iv_theme);
        if (!StringUtils.isEmpty(item.getRoom_theme_url())) {
            loadImage(item.getRoom_theme_url(), iv_theme);
            iv_theme.setVisibility(View.VISIBLE);
        } else {
            iv_theme.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String roomStrInfo = BaseJson.toJson(item);
                EventUtil.post(new ReadyJoinRoomEvent(mContext, roomStrInfo));
                // Runs after the event is posted, so the join request has already gone out
                // whatever goPoint does.
                point();
            }
        });
    }

    /**
     * Sends the point only while the activity exists and is not finishing. Any exception from
     * goPoint is printed and swallowed, so the click handler does not throw from here.
     */
    private void point() {
        try {
            if (mContext != null && !mContext.isFinishing()) {
                mContext.goPoint("home_search_click_room_inRoom");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
