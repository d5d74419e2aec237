/*
 * Binds one row per AdminModel in a room-admin list, with avatar, nickname, "ID:" plus the
 * member's wowo id, a sex indicator and a manage button. The isSet flag, fixed at construction,
 * chooses between two button layouts. The row's is_admin value, read once per bind, picks both the
 * label and which SetAdminNewEvent the button posts. Tapping the avatar opens HUserPageActivity
 * for that member.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.SetAdminNewEvent;
import com.lorrotro.sweetchat.model.chatroom.AdminModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

public class SetAdminAdapter extends BaseMyQuickAdapter<AdminModel, BaseViewHolder> {

    /**
     * Set only by the constructor. When true, admins get the tv_manage_default view instead of a
     * button; when false, every row gets a tappable button.
     */
    private boolean isSet = false;

    public SetAdminAdapter(BaseActivity mContext, List<AdminModel> data, boolean isSet) {
        super(mContext, R.layout.item_set_admin, data);
        this.isSet = isSet;
        this.mContext = mContext;
    }

    private BaseActivity mContext;

    @Override
    protected void convert(BaseViewHolder helper, AdminModel item) {
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        TextView tv_id = helper.getView(R.id.tv_id);
        ImageView iv_icon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        TextView tv_manage = helper.getView(R.id.tv_manage);
        TextView tv_manage_default = helper.getView(R.id.tv_manage_default);
        // Made final so the click listener below acts on the value seen at bind time. 0 means not
        // an admin, and any other value is treated as admin.
        final int is_admin = item.getIs_admin();
        // Every branch sets the visibility of both views because view holders are recycled;
        // otherwise a row could keep the state of the member bound to it before. With isSet false
        // and is_admin 1, the button reads admin_cancel and the default view is hidden.
        if (isSet) {
            if (is_admin == 0) {
                tv_manage.setText(R.string.manage_set);
                tv_manage_default.setVisibility(View.GONE);
                tv_manage.setVisibility(View.VISIBLE);
            } else {
                tv_manage.setVisibility(View.GONE);
                tv_manage_default.setVisibility(View.VISIBLE);
            }
        } else {
            if (is_admin == 0) {
                tv_manage.setText(R.string.manage_set);
            } else {
                tv_manage.setText(R.string.admin_cancel);
            }
            tv_manage_default.setVisibility(View.GONE);
            tv_manage.setVisibility(View.VISIBLE);
        }
        // An exception anywhere below stops the rest of this row's binding and is only printed;
        // the visibility set above still applies.
        try {
            loadCircleImage(item.getIcon_url(), iv_icon);
            tv_nickname.setText(item.getNickname() + "");
            tv_id.setText("ID:" + item.getWowo_id());
            iv_sex.setSelected(item.getSex() == 1 ? true : false);

            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, HUserPageActivity.class);
                    in.putExtra("wowoid", item.getWowo_id());
                    launchActivity(in);
                }
            });
            tv_manage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A value of 0 posts the event with true, and any other value posts it with
                    // false. Each branch then reports its own point name through goPoint. A
                    // goPoint failure is printed and does not undo the event already posted.
                    if (is_admin == 0) {
                        EventUtil.post(new SetAdminNewEvent(item, true));
                        try {
                            mContext.goPoint("room_set_system_setgly");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        EventUtil.post(new SetAdminNewEvent(item, false));
                        try {
                            mContext.goPoint("room_set_system_cancel");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
