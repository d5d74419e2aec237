/*
 * Binds users in admin-setting rows showing avatar, nickname, ID and gender, plus a button whose
 * label depends on whether the user is already an admin. Tapping the avatar opens that user's
 * page. Tapping the button posts a SetAdminNewEvent asking to grant or to revoke admin, and
 * whoever receives that event does the actual change.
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

public class SearchAdminRequestAdapter extends BaseMyQuickAdapter<AdminModel, BaseViewHolder>
{

	public SearchAdminRequestAdapter(BaseActivity context, List<AdminModel> data)
	{
		super(context, R.layout.item_set_admin, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final AdminModel item) {
		TextView etNickName = helper.getView(R.id.tv_nickname);
		TextView etId = helper.getView(R.id.tv_id);
		ImageView ivIcon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
		ImageView ivSex = helper.getView(R.id.iv_sex);
		TextView text_manage = helper.getView(R.id.tv_manage);

		// The admin flag is captured when the row is bound. A later change to the item does not
		// reach the click handler until the row is bound again.
		final int admin = item.getIs_admin();
		//0不是管理，1是管理

		if (admin == 0) {
			// 0 shows the set-admin label. Any other value shows cancel.
			text_manage.setText(R.string.manage_set);
		} else {
			text_manage.setText(R.string.cancel);
		}
		text_manage.setVisibility(View.VISIBLE);
		try
		{
			loadCircleImage(item.getIcon_url(),ivIcon);
			etNickName.setText("" + item.getNickname());
			etId.setText("ID:" + item.getWowo_id());
			// The gender icon is selected only for sex 1, so its selector drawable decides how
			// each gender looks.
			ivSex.setSelected(item.getSex() == 1);
			ivIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mContext, HUserPageActivity.class);
					intent.putExtra("wowoid", item.getWowo_id());
					launchActivity(intent);

				}
			});
			text_manage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			// This listener replaces the one set just above, so it is the one that runs.
			text_manage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// true asks to make this user an admin, and false asks to remove the role.
					if (admin == 0) {
						EventUtil.post(new SetAdminNewEvent(item,  true));
					} else {
						EventUtil.post(new SetAdminNewEvent(item,  false));
					}
				}
			});
		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
