/*
 * A multi-type friend list used to choose several friends. It uses the same three types as the
 * single-choice list: friend rows and the online and offline headers. The selection lives in each
 * FriendBean's isSelect flag, and the adapter only displays it. The tap on rl_all is registered as
 * a child click, so the owning screen's child-click listener decides how to change the flag and
 * refresh the list. The header counts come from the setters and must be set before binding.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyMultiRecyclerAdapter;
import com.lorrotro.sweetchat.msg.module.FriendBean;

import java.util.List;

/**
 * 选择多位好友分享: rows show the item's own select flag; the screen handles taps on rl_all.
 */
public class FriendGiveMutiListAdapter extends BaseMyMultiRecyclerAdapter<FriendBean, BaseViewHolder> {
    private BaseActivity mActivity;
    private int mOnLineNum;
    private int mOffLineNum;

    public FriendGiveMutiListAdapter(BaseActivity context, List<FriendBean> data) {
        super(context, data);
        mActivity = context;
        addItemType(0, R.layout.msg_item_give_gift_friend);
        addItemType(1, R.layout.msg_item_friend_list_new);
        addItemType(2, R.layout.msg_item_friend_list_new);
    }

    /**
     * Setting a count does not notify the adapter, so the owner must refresh the list for the
     * header to change.
     */
    public void setOnLineFriendNum(int onLineNum) {
        mOnLineNum = onLineNum;
    }

    public void setOffLineFriendNum(int offLineNum) {
        mOffLineNum = offLineNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        // For example, 2 online and 4 offline friends give "(2/6)" and "(4/6)" in the headers.
        int total = mOnLineNum + mOffLineNum;
        if (item.getItemType() == 1) {
            TextView title = helper.getView(R.id.ins_txt_id);
            title.setText(mActivity.getStrRes(R.string.online_contacts) + "(" + mOnLineNum + "/" + total + ")");
        } else if (item.getItemType() == 2) {
            TextView title = helper.getView(R.id.ins_txt_id);
            title.setText(mActivity.getStrRes(R.string.offline_contacts) + "(" + mOffLineNum + "/" + total + ")");
        } else {
            loadCircleImage(item.getIcon_url(), (ImageView) helper.getView(R.id.iv_user_icon));
            helper.setText(R.id.tv_nickname, item.getNickname());
            helper.setText(R.id.tv_sign, item.getUser_sign() == null ? "" : item.getUser_sign());
            helper.getView(R.id.iv_sex).setBackgroundResource(item.getSex() == 1 ? R.drawable.msg_ic_chatroom_gender_boy : R.drawable.msg_ic_chatroom_gender_gril);
            // Only isSelect == 1 shows the check mark. Any other value shows the row as
            // unselected.
            helper.getView(R.id.cb_check).setSelected(item.getIsSelect() == 1);
            // addOnClickListener routes the tap to the adapter's OnItemChildClickListener, so
            // nothing happens unless the screen sets that listener.
            helper.addOnClickListener(com.oaks.halanpro.R.id.rl_all);
        }
    }
}
