/*
 * Binds UserModel rows with the avatar (with a default head), nickname, id, signature and a gender
 * icon. The layout is passed in by the caller, so any row layout containing these view ids can be
 * used.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.user.UserModel;

import java.util.List;

/**
 * 搜索好友结果 and recommended users: head, nickname, id and signature.
 */
public class FriendResultAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder> {

    public FriendResultAdapter(BaseActivity context, int layoutResId, List<UserModel> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        loadCircleImage(item.getIcon_url(), (ImageView) helper.getView(R.id.iv_user_icon), R.drawable.ic_defalt_head);
        helper.setText(R.id.tv_nickname, item.getNickname());
        // For example, a wowo id of 12345 is shown as "ID:12345".
        helper.setText(R.id.tv_wowo_id, "ID:" + item.getWowo_id());
        helper.setText(R.id.tv_user_sign, item.getUser_sign() == null ? "" : item.getUser_sign());
        // Only a sex of 1 gets the boy icon. Every other value gets the girl icon.
        helper.getView(R.id.iv_sex).setBackgroundResource(item.getSex() == 1 ? R.drawable.msg_ic_chatroom_gender_boy : R.drawable.msg_ic_chatroom_gender_gril);
    }
}
