package com.lorrotro.sweetchat.msg.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.msg.module.RecentContactBean;
import com.lorrotro.sweetchat.msg.view.DropFake;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 最近会话: the other user's head and name, the last message, its time and the unread badge.
 */
public class RecentMsgAdapter extends BaseMyQuickAdapter<RecentContactBean, BaseViewHolder> {

    public RecentMsgAdapter(BaseActivity context, int layoutResId, List<RecentContactBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContactBean item) {
        RecentContact contact = item.getRecentContact();
        UserInfo info = item.getUserInfo();
        if (info != null) {
            loadCircleImage(info.getAvatar(), (ImageView) helper.getView(R.id.iv_user_icon), R.drawable.ic_defalt_head);
            helper.setText(R.id.tv_nickname, info.getName());
        } else {
            helper.setText(R.id.tv_nickname, contact.getContactId());
        }
        helper.setText(R.id.tv_msg_content, contact.getContent());
        helper.setText(R.id.tv_msg_time, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(contact.getTime())));
        DropFake unread = helper.getView(R.id.drop_fake_unread);
        int count = contact.getUnreadCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count >= 99 ? "99+" : String.valueOf(count));
    }
}
