/*
 * Binds each OpenRoomPeople entry to one list row, showing its icon in a round image view and its
 * nickname; the caller picks the row layout through layoutResId, and the row views must have the
 * ids iv_user_icon and tv_nickname.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.msg.module.OpenRoomPeople;

import java.util.List;

/**
 * 正在开房间的关注用户: head and nickname; a tap joins the room.
 */
public class OpenRoomPeopleAdapter extends BaseMyQuickAdapter<OpenRoomPeople, BaseViewHolder> {

    public OpenRoomPeopleAdapter(BaseActivity context, int layoutResId, List<OpenRoomPeople> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenRoomPeople item) {
        loadCircleImage(item.getIcon_url(), (ImageView) helper.getView(R.id.iv_user_icon), R.drawable.ic_defalt_head);
        helper.setText(R.id.tv_nickname, item.getNickname());
    }
}
