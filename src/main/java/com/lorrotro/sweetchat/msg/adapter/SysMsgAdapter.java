/*
 * Renders the notice categories of the message list. A MsgCategory of type 1 is shown as the
 * system notice and every other type as the assistant notice, each with its latest text, a
 * formatted time and an unread badge. The badge count is not taken from the item but read from
 * shared preferences on each bind, so it only changes on screen when the row is bound again.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.msg.module.MsgCategory;
import com.lorrotro.sweetchat.msg.view.DropFake;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通知类消息: system notices (type 1) and assistant notices (type 2), with their latest text and
 * the unread count kept in SYS_MSG_NUM / WOWO_MSG_NUM.
 */
public class SysMsgAdapter extends BaseMyQuickAdapter<MsgCategory, BaseViewHolder> {

    public SysMsgAdapter(BaseActivity context, List<MsgCategory> data) {
        super(context, R.layout.msg_item_sys_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCategory item) {
        // Only type 1 counts as system; any other value, not just 2, picks the assistant title and
        // the WOWO_MSG_NUM key.
        boolean sys = item.getType() == 1;
        helper.getView(R.id.iv_user_icon).setBackgroundResource(R.drawable.message_bth_ic_my);
        helper.setText(R.id.tv_nickname, mBaseActivity.getStrRes(sys ? R.string.msg_system_notice : R.string.msg_assistant_notice));
        helper.setText(R.id.tv_msg_content, item.getRecentMsg());
        // A time of zero or less leaves the label blank; otherwise it shows as month-day
        // hour:minute, two digits each, with no year, in the device's default locale.
        helper.setText(R.id.tv_msg_time, item.getTime() > 0 ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getTime())) : "");
        // The stored value is cast to int, so it must be an Integer; 0 is passed as the default
        // for a missing key.
        int count = (int) SharedPreferencesUtils.getParam(mBaseActivity, sys ? "SYS_MSG_NUM" : "WOWO_MSG_NUM", 0);
        DropFake unread = helper.getView(R.id.drop_fake_unread);
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts of 99 and above read 99+, so 99 itself already shows as 99+; the text is set even
        // when the badge is hidden.
        unread.setText(count >= 99 ? "99+" : String.valueOf(count));
    }
}
