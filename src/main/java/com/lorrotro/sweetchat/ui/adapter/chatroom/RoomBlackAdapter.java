/*
 * Binds blocked-user rows showing avatar, gender icon, nickname and ID. Taps on the out button go
 * through the adapter's child-click listener.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.user.UserModel;

import java.util.List;

public class RoomBlackAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder>
{

	BaseActivity mContext;
	public RoomBlackAdapter(BaseActivity context, List<UserModel> data)
	{
		super(context, R.layout.item_room_black, data);
		mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, UserModel item) {
		ImageView ivSex = helper.getView(R.id.iv_sex);
		ImageView ivIcon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
		TextView tvNickname = helper.getView(R.id.tv_nickname);
		TextView tvId = helper.getView(R.id.tv_id);

		// If the avatar URL fails to load, ic_defalt_head is shown.
		loadCircleImage(item.getIcon_url(), ivIcon, R.drawable.ic_defalt_head);
		// Sex 1 shows the boy icon. Any other value, including 0, shows the girl icon.
		if (item.getSex() == 1) {
			ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
		} else {
			ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
		}
			// A failure while setting the text is printed, and the row keeps its earlier text.
			try
			{
				tvNickname.setText(item.getNickname());
				tvId.setText("ID：" + item.getWowo_id());
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		helper.addOnClickListener(R.id.btn_out);
	}
}
