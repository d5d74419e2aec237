/*
 * Binds the mic queue shown in HLineUpMicDialog. Each row shows its queue order, avatar, name,
 * gender and three level images, plus, for master or admin users, a button that moves that person
 * to the top. Pressing the button posts a LineToTopEvent carrying the row's model through
 * EventUtil and closes the dialog. While the dialog's boss_sitdown flag is set, the button is
 * disabled on every row.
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
import com.lorrotro.sweetchat.ui.dialog.HLineUpMicDialog;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

public class LineUpAdapter extends BaseMyQuickAdapter<LineUpModel, BaseViewHolder> {
    BaseActivity mActivity;
   /**
    * Needed both for dismissing after a move to the top and for reading boss_sitdown at bind time.
    */
   HLineUpMicDialog dialog;
    public LineUpAdapter(BaseActivity activity, List<LineUpModel> list, HLineUpMicDialog dialog) {
        super(activity, R.layout.item_lineup, list);
        mActivity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, LineUpModel item) {
        // Any exception while binding, such as a missing current user, is printed and swallowed.
        // The row is left partly filled rather than crashing the list.
        try {
            if (item != null) {
                ImageView iv_cf_level = holder.getView(R.id.iv_cf_level);
                ImageView iv_ml_level = holder.getView(R.id.iv_ml_level);
                ImageView iv_online_level = holder.getView(R.id.iv_online_level);
                TextView tv_totop = holder.getView(R.id.tv_totop);
                //魅力等级
                loadImage(item.getCharm_level_img(), iv_ml_level);
                //人气等级
                loadImage(item.getOnline_level_img(), iv_online_level);
                //财富等级
                loadImage(item.getWealth_level_img(), iv_cf_level);
                // The queue order is the 1-based adapter position, so the head of the queue reads
                // "1".
                int position = holder.getAdapterPosition() + 1;
                holder.setText(R.id.tv_position, position + "");
                loadCircleImage(item.getIcon_url(), (ImageView) holder.getView(com.oaks.halanpro.R.id.iv_icon));
                holder.setText(R.id.tv_nickname, item.getNickname());
                String wowo_id = item.getWowo_id();
                // The current user's own row gets the iv_my_bg highlight, matched by comparing
                // wowo id strings.
                if (mActivity.getUser_2().getWowo_id().equals(wowo_id)) {//如果是自己
                    holder.getView(R.id.iv_my_bg).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_my_bg).setVisibility(View.GONE);
                }
                if (item.getSex() == 1) {
                    holder.getView(R.id.iv_sex).setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                } else {
                    holder.getView(R.id.iv_sex).setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                }

                // Only the identities "master" and "admin" see the button; any other value hides
                // it.
                if (mActivity.getUser_2().getIdentity().equals("master") || mActivity.getUser_2().getIdentity().equals("admin")) {//如果是群主或者管理员
                    tv_totop.setVisibility(View.VISIBLE);
                }else{
                    tv_totop.setVisibility(View.GONE);
                }

                // The listener captures this row's model, so the event carries exactly the entry
                // that was pressed.
                tv_totop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //置顶麦位
                    EventUtil.post(new LineToTopEvent(item));
                    dialog.dismiss();
                    }
                });
                // Set on every bind so a recycled row never keeps the previous enabled state.
                // While boss_sitdown is true, the button is greyed and ignores taps.
                if (dialog.boss_sitdown) {
                    tv_totop.setBackgroundResource(R.drawable.disabledbtn_pascement_pressed);
                    tv_totop.setEnabled(false);
                }else{
                    tv_totop.setBackgroundResource(R.drawable.btn_chatroom_sereve_wheat);
                    tv_totop.setEnabled(true);
                }

            } else {
                // A null entry only raises a toast, and its row keeps whatever was bound there
                // before.
                showToast(mContext.getResources().getString(R.string.itemshikong_729bdd0117aaefffabb7c78863c7da50));
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }
}
