/*
 * Binds friend-request rows showing the avatar (with a default head), nickname and request
 * message. Status "1" means the request is waiting and shows the pass and ignore buttons. Any
 * other status hides the buttons and shows a result text. Button taps are passed to
 * FriendManagerCallBack, which handles the request.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.msg.inter.FriendManagerCallBack;
import com.lorrotro.sweetchat.msg.module.ApplyFriend;

import java.util.List;

/**
 * 好友申请列表: a waiting request ("1") shows pass and ignore buttons, a handled one its result.
 */
public class ApplyFriendAdapter extends BaseMyQuickAdapter<ApplyFriend, BaseViewHolder> {
    private FriendManagerCallBack mCallBack;

    public ApplyFriendAdapter(BaseActivity context, int layoutResId, List<ApplyFriend> data, FriendManagerCallBack callBack) {
        super(context, layoutResId, data);
        mCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApplyFriend item) {
        loadCircleImage(item.getIcon_url(), (ImageView) helper.getView(R.id.iv_user_icon), R.drawable.ic_defalt_head);
        helper.setText(R.id.tv_nickname, item.getNickname());
        // A null request message is shown as empty text.
        helper.setText(R.id.tv_apply_msg, item.getMsg() == null ? "" : item.getMsg());
        boolean waiting = "1".equals(item.getStatus());
        helper.getView(R.id.tv_pass).setVisibility(waiting ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_ignore).setVisibility(waiting ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_state).setVisibility(waiting ? View.GONE : View.VISIBLE);
        // Only status "2" shows the passed text. Every other status, including null, shows the
        // ignored text. The text is set even while it is hidden for waiting rows.
        helper.setText(R.id.tv_state, "2".equals(item.getStatus()) ? mBaseActivity.getStrRes(R.string.yitongguo_ecfa64c174d344d58f31a839c26bd7f9) : mBaseActivity.getStrRes(R.string.yihulue));
        // The listeners are set again on every bind so that a recycled row acts on its current
        // item and not on the item it showed before.
        helper.getView(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.passApply(item);
            }
        });
        helper.getView(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.cancel(item);
            }
        });
    }
}
