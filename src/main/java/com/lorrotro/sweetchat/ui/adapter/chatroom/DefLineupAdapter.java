/*
 * Binds each queue entry to a row: three level badges, the avatar, the nickname, a sex icon and a
 * one-based place number. A background marks the signed-in user's own row. The to-top button's
 * visibility follows the current user's identity, and a tap on it posts the bound entry.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.chatroom.LineToTopEvent;
import com.lorrotro.sweetchat.model.chatroom.LineUpModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

/**
 * Queue rows of the guard ("def") mic queue. The to-top button posts a LineToTopEvent, which
 * HDefLineUpMicDialog sends to the server.
 */
public class DefLineupAdapter extends BaseMyQuickAdapter<LineUpModel, BaseViewHolder> {

    public DefLineupAdapter(BaseActivity activity, List<LineUpModel> list) {
        super(activity, R.layout.item_lineup, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LineUpModel item) {
        TextView tv_totop = holder.getView(R.id.tv_totop);
        loadImage(item.getCharm_level_img(), (ImageView) holder.getView(R.id.iv_ml_level));
        loadImage(item.getOnline_level_img(), (ImageView) holder.getView(R.id.iv_online_level));
        loadImage(item.getWealth_level_img(), (ImageView) holder.getView(R.id.iv_cf_level));
        // The place comes from the adapter position, so the first row shows 1 and the fifth shows
        // 5.
        holder.setText(R.id.tv_position, (holder.getAdapterPosition() + 1) + "");
        loadCircleImage(item.getIcon_url(), (ImageView) holder.getView(com.oaks.halanpro.R.id.iv_icon));
        holder.setText(R.id.tv_nickname, item.getNickname());
        // Compares the current user's wowo_id, taken from getUser_2, with the entry's wowo_id to
        // mark the user's own place in the queue.
        holder.getView(R.id.iv_my_bg).setVisibility(mBaseActivity.getUser_2().getWowo_id().equals(item.getWowo_id()) ? View.VISIBLE : View.GONE);
        // Sex 1 gets the boy icon; every other value gets the girl icon.
        holder.getView(R.id.iv_sex).setBackgroundResource(item.getSex() == 1 ? R.drawable.ic_chatroom_gender_boy : R.drawable.ic_chatroom_gender_gril);
        // Only the room master and admins may move someone to the top.
        String identity = mBaseActivity.getUser_2().getIdentity();
        tv_totop.setVisibility("master".equals(identity) || "admin".equals(identity) ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, so a recycled row posts the entry it now shows.
        tv_totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new LineToTopEvent(item));
            }
        });
    }
}
