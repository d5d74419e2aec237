/*
 * Shows room background choices as rounded-corner images with names, and marks one as checked. A
 * background whose name contains the default-background string loads a local drawable; all others
 * load their image. A pending chooseId, set by the caller, overrides each item's own selection
 * flag until the matching row is bound. Taps on the image go through the adapter's child-click
 * listener.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.RoomBgModel;

import java.util.List;

public class RoomBgAdapter extends BaseMyQuickAdapter<RoomBgModel, RoomBgAdapter.MyAdapterViewHolder>
{

	public class MyAdapterViewHolder extends BaseViewHolder
	{
		ImageView ivRoomBg;
		RelativeLayout rlChecked;
		TextView tvBgName;

		public MyAdapterViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	BaseActivity mContext;
	public RoomBgAdapter(BaseActivity context, List<RoomBgModel> data)
	{
		super(context, R.layout.item_room_bg, data);
		mContext = context;
	}

	@Override
	protected void convert(MyAdapterViewHolder helper, RoomBgModel item) {
		if (item.getName().contains(mContext.getStrRes(R.string.room_bg_default))){
			loadRoundImage(R.drawable.new_img_chatroom_bg, helper.ivRoomBg, SizeUtils
					.dp2px(10));
		}else {
			loadRoundImage(item.getImage(), helper.ivRoomBg, SizeUtils
					.dp2px(10), R.color.main_touming_color);
		}
		helper.tvBgName.setText(item.getName());
		// chooseId must not be null here. The matching row is checked and chooseId is cleared, so
		// rows bound after it fall back to their is_selection value. Rows bound before it, while
		// chooseId is still set, are all shown unchecked.
		if (chooseId.equals(item.getId())) {
			helper.rlChecked.setVisibility(View.VISIBLE);
			chooseId = "";
		}else {
			if (TextUtils.isEmpty(chooseId)) {
				if (item.getIs_selection() == 1) {
					helper.rlChecked.setVisibility(View.VISIBLE);
				}else {
					helper.rlChecked.setVisibility(View.INVISIBLE);
				}
			}else {
				helper.rlChecked.setVisibility(View.INVISIBLE);
			}
		}
		helper.addOnClickListener(helper.ivRoomBg.getId());
	}

	/**
	 * Empty means that no pending choice exists and each item's is_selection decides.
	 */
	private String chooseId = "";//默认值
	public void setChooseId(String id) {
		chooseId = id;
	}

	BaseDialog mDialog;
}
