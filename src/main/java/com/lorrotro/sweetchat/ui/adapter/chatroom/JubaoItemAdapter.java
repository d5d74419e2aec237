/*
 * Lists report reasons as tags, with at most one checked at a time. Tapping a tag checks it,
 * clears the others, sends a tracking point named after the tag and redraws the list.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.RoomThemeModel;

import java.util.List;

public class JubaoItemAdapter extends BaseMyQuickAdapter<RoomThemeModel, BaseViewHolder> {
    BaseActivity mContext;
    public JubaoItemAdapter(BaseActivity context, List<RoomThemeModel> list) {
        super(context, R.layout.item_jubao, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomThemeModel item) {

        TextView tv_tag = helper.getView(R.id.tv_tag);
        String id = item.getName();
        helper.setText(R.id.tv_tag, item.getName());
        // The check flag drives the tag's selected state, which its background uses to show the
        // current choice.
        if (item.isIscheck()) {
            helper.getView(R.id.tv_tag).setSelected(true);
        } else {
            helper.getView(R.id.tv_tag).setSelected(false);
        }
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every item is unchecked and only the one at the holder's current position is
                // checked again, which keeps a single selection. A holder no longer in the list
                // reports -1, and then nothing stays checked.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setIscheck(false);
                    if (i == helper.getAdapterPosition()){
                        mData.get(i).setIscheck(true);
                    }
                }
                // The tracking name is the fixed prefix plus the tag's display name captured at
                // bind time.
                mContext.goPoint("home_click_comment_jubao_"+id);

                // Passing the same list back forces a full redraw, so every row shows the new
                // check state.
                setNewData(mData);


            }
        });


    }
}
