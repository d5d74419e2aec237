/*
 * Shows avatars of room users as circular images. Tapping an avatar opens HUserPageActivity for
 * that user, passing the user's id in the "wowoid" extra.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.Rank3Model;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

public class RoomOnline5Adapter extends BaseMyQuickAdapter<Rank3Model, BaseViewHolder> {

	BaseActivity mActivity;

	public RoomOnline5Adapter(BaseActivity context, List<Rank3Model> data) {
		super(context, R.layout.item_room_online5, data);
		mActivity = context;
	}

	@Override
	protected void convert(BaseViewHolder holder, final Rank3Model item) {
		// This logs every time a row is bound, including every rebind of a recycled row.
		LogUtil.e("test_position", "重绘=====" + holder.getAdapterPosition());
		GlideUtils.loadCircleImage(mContext, item.getIcon_url(), (ImageView) holder.getView(com.oaks.halanpro.R.id.iv_icon));
		holder.getView(com.oaks.halanpro.R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(mActivity, HUserPageActivity.class);
				// The extra key must match the one HUserPageActivity reads.
				intent1.putExtra("wowoid", item.getWowo_id());
				mActivity.launchActivity(intent1);
			}
		});
	}
}
