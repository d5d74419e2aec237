/*
 * Lists room themes as text chips, where checked themes get white text on the selected background.
 * Tapping a chip makes that theme the only checked one, rebinds the whole list, and then records
 * the "room_set_zhuti" point through the activity.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.RoomThemeModel;

import java.util.List;

public class RoomThemeAdapter extends BaseMyQuickAdapter<RoomThemeModel, BaseViewHolder>
{

	BaseActivity mContext;
	public RoomThemeAdapter(BaseActivity context, List<RoomThemeModel> data)
	{
		super(context, R.layout.item_roomtheme, data);
		this.mContext = context;
	}



	@Override
	protected void convert(BaseViewHolder helper, RoomThemeModel item) {
		TextView tvTheme = helper.getView(R.id.tv_theme);
		helper.setText(R.id.tv_theme, item.getName());
		if(item.isIscheck())
		{
			tvTheme.setTextColor(mContext.getResources().getColor(R.color.white));
			tvTheme.setBackgroundResource(R.drawable.bg_themeitem);
		}else{
			tvTheme.setTextColor(mContext.getResources().getColor(R.color.mine_shop_buy));
			tvTheme.setBackgroundResource(R.drawable.bg_themeitem_normal);
		}
		tvTheme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loop keeps exactly one item checked: the one at the tapped position, which
				// is read when the tap happens.
				for(int i = 0;i<mData.size();i++)
				{
					if(i == helper.getAdapterPosition()){
						mData.get(i).setIscheck(true);
					}else {
						mData.get(i).setIscheck(false);
					}
				}
				// Passes the same list back in so that every row is redrawn with its new check
				// state.
				setNewData(mData);
                try {
                    // An exception from goPoint is printed and does not undo the selection.
                    mContext.goPoint("room_set_zhuti");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		});
	}
}
