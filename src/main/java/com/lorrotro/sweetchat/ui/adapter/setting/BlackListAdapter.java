/*
 * Fills each blacklist row from a UserModel: avatar, nickname, gender icon and join time. Tapping
 * the avatar opens that user's page, and the cancel view is registered as a child click so the
 * adapter's child-click listener receives it. Rows use MyViewHolder, whose views ButterKnife binds
 * in its constructor. Any exception while binding is caught and printed, so one bad item leaves
 * its row partly filled instead of breaking the list.
 */
package com.lorrotro.sweetchat.ui.adapter.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;

import java.util.List;

public class BlackListAdapter extends BaseMyQuickAdapter<UserModel, BlackListAdapter.MyViewHolder> {
    public BlackListAdapter(BaseActivity context, List<UserModel> data) {
        super(context, R.layout.item_black_item, data);
        // Stores the activity in this class's own field, which the avatar click uses as the
        // Intent's context.
        mContext = context;
    }

    @Override
    protected void convert(final MyViewHolder holder, final UserModel item) {
        try {
            loadCircleImage(item.getIcon_url(), holder.ivIcon);
            holder.tvNickname.setText(item.getNickname());
            // Only sex 1 selects the boy icon; any other value, such as 0 or 2, gets the girl
            // icon.
            if (item.getSex() == 1) {
                holder.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                holder.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            holder
                    .tvJoinTime
                    .setText("Join time:"
                            + item.getLast_time());

            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    // The clicked user's id travels to the page as the "wowoid" extra.
                    intent.putExtra("wowoid", item.getWowo_id());
                    launchActivity(intent);
                }
            });
            // The tap on tv_cancel is not handled here; it reaches whatever item-child-click
            // listener is set on this adapter.
            holder.addOnClickListener(R.id.tv_cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BaseActivity mContext;

    class MyViewHolder extends BaseViewHolder {
        ImageView ivIcon;
        TextView tvNickname;
        ImageView ivSex;
        TextView tvJoinTime;
        TextView tvCancel;
        LinearLayout llAll;

        public MyViewHolder(View view) {
            super(view);
            // Fills the six view fields from the inflated row so convert can use them directly.
            ButterKnife.bind(this, view);
        }
    }
}
