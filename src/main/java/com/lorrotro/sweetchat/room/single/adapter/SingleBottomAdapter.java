/*
 * Shows each user in a grid cell with their nickname and a round avatar. Tapping the avatar opens
 * HUserPageActivity for that user through the hosting activity.
 */
package com.lorrotro.sweetchat.room.single.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.SingleUserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class SingleBottomAdapter extends BaseQuickAdapter<SingleUserModel, BaseViewHolder> {
  private BaseActivity mActivity;

  public SingleBottomAdapter(BaseActivity mActivity) {
    super(R.layout.item_single_bottom);
    this.mActivity = mActivity;
  }

  @Override protected void convert(BaseViewHolder helper, final SingleUserModel item) {

    ImageView ivPhoto = helper.getView(R.id.iv_photo);
    helper.setText(R.id.tv_name, item.getNickname());
    // Image loading is handed to GlideUtils with the activity as its context.
    GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), ivPhoto);

    ivPhoto.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(mActivity, HUserPageActivity.class);
        // The extra carries to_user_id, not any other id field, under the key "wowoid".
        intent.putExtra("wowoid", item.getTo_user_id());
        mActivity.launchActivity(intent);
      }
    });
  }
}
