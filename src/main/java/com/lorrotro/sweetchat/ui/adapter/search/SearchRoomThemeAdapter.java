/*
 * Shows room topic tags; tapping one starts a search for its name by posting SearchGoEvent.
 */
package com.lorrotro.sweetchat.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.search.SearchGoEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomThemeModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

/**
 * 搜索房间 话题适配器
 */
public class SearchRoomThemeAdapter extends BaseMyQuickAdapter<RoomThemeModel, BaseViewHolder> {
    BaseActivity mContext;

    public SearchRoomThemeAdapter(BaseActivity context, List<RoomThemeModel> data) {
        super(context, R.layout.item_search_tag, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomThemeModel item) {
        TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);
        helper.setText(R.id.tv_tag, item.getName());
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked when the tag is tapped, not when it is bound. A null or
                // empty name still renders a tag, but tapping it shows a toast from the string
                // resources instead of posting a search.
                if (!StringUtils.isEmpty(item.getName())) {
                    EventUtil.post(new SearchGoEvent(item.getName()));
                } else {
                    showToast(mContext.getStrRes(R.string.biaoqianweikong_37a5c81a16b8330cf1f6f44d6b6d89d4));
                }
            }
        });
    }
}
