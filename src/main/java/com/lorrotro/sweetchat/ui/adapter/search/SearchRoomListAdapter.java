/*
 * Binds room search results: name, info text, hot value, a rounded icon and an optional theme
 * image. Tapping a row serializes the whole RoomModel to JSON with BaseJson and posts it in a
 * ReadyJoinRoomEvent together with the activity given to the constructor.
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
public class SearchRoomListAdapter extends BaseMyQuickAdapter<RoomModel, BaseViewHolder> {
    BaseActivity mContext;

    public SearchRoomListAdapter(BaseActivity context, List<RoomModel> data) {
        super(context, R.layout.item_search_room, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomModel item) {
        // Appending an empty string turns each value into text; a null field shows as "null".
        helper.setText(R.id.tv_room_name, item.getRoom_name() + "");
        helper.setText(R.id.tv_master_name, item.getRoom_info() + "");
        helper.setText(R.id.tv_hot, item.getHot() + "");
        ImageView iv_room_icon = (ImageView) helper.getView(R.id.iv_room_icon);
        // The corner radius is 8 dp converted to pixels for the screen density, for example 24 px
        // at density 3.
        loadRoundImage(item.getRoom_icon(), iv_room_icon, SizeUtils.dp2px(8));
        ImageView iv_theme = (ImageView) helper.getView(R.id.iv_theme);
        // A null or empty theme URL hides the view. Visibility is reset on every bind so a
        // recycled row does not keep an old theme image.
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
            }
        });
    }
}
