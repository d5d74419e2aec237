/*
 * Binds each Mp3Model to an item_music row that shows its title and artist, with colors and
 * delete-button visibility chosen from the item's play status. A tap on the delete area goes
 * through the adapter's child-click listener. A tap anywhere else on the row posts a
 * PlayMusicOnclickEvent carrying the row's adapter position, so whatever handles that event must
 * find the track by its position.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.PlayMusicOnclickEvent;
import com.lorrotro.sweetchat.model.Mp3Model;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

public class PlayMp3Adapter extends BaseMyQuickAdapter<Mp3Model, BaseViewHolder>
{
	public PlayMp3Adapter(BaseActivity context, List<Mp3Model> data)
	{
		super(context, R.layout.item_music, data);
	}



	@Override
	protected void convert(BaseViewHolder helper, Mp3Model item) {
		TextView tvTitle = helper.getView(R.id.tv_mp3_title);
		TextView tvAuthor = helper.getView(R.id.tv_mp3_artist);
		RelativeLayout rlDelete = helper.getView(R.id.rl_delete);
		RelativeLayout rlAll = helper.getView(com.oaks.halanpro.R.id.rl_all);

		tvTitle.setText(item.getTitle());
		tvAuthor.setText(item.getArtist());
		// Status 0 uses the normal text color and shows delete. Statuses 1 and 2 share one
		// highlight and hide delete, so a playing or paused track cannot be deleted from its row.
		// Any other value changes nothing, and a recycled row keeps what it showed last.
		switch (item.getPlay_status()) {
			case 0://未播放
				tvTitle.setTextColor(mContext.getResources().getColor(R.color.universal_text));
				tvAuthor.setTextColor(mContext.getResources().getColor(R.color.universal_text));
				rlDelete.setVisibility(View.VISIBLE);
				break;
			case 1://播放中
			case 2://暂停
				// An ARGB literal whose alpha byte 0xff makes the highlight fully opaque.
				tvTitle.setTextColor(0xff00fff1);
				tvAuthor.setTextColor(0xff00fff1);
				rlDelete.setVisibility(View.INVISIBLE);
				break;
		}

		helper.addOnClickListener(R.id.rl_delete);

		rlAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The position is read when the tap happens rather than when the row is bound, so
                // it stays correct after rows are inserted or moved.
                EventUtil.post(new PlayMusicOnclickEvent(helper.getAdapterPosition()));
            }
		});
	}
}
