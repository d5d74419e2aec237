/*
 * Binds PhotoModel items into adapter_photo tiles with 10 dp rounded corners. An item with an
 * image shows it, and a click posts LookPhotoNewEvent with the tapped position and the JSON of
 * every item that has an image. An item without an image shows the add drawable, and a click posts
 * UpdatePhotoEvent. Both events go out through EventUtil for other code to handle.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.LookPhotoNewEvent;
import com.lorrotro.sweetchat.event.UpdatePhotoEvent;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseMyQuickAdapter<PhotoModel, BaseViewHolder> {
    public PhotoAdapter(BaseActivity mActivity, List<PhotoModel> list) {
        super(mActivity, R.layout.adapter_photo, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PhotoModel item) {

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        if (!StringUtils.isEmpty(item.getImg())) {
            loadRoundImage(item.getImg(),ivPhoto,SizeUtils.dp2px(10));
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.e("test","点击事件！！");
                    // The filter reads getData() at click time, so it reflects the adapter's
                    // current list.
                    List<PhotoModel> photoList = new ArrayList<>();
                    List<PhotoModel> data = getData();
                    for (int i=0;i<data.size();i++){
                        if (!StringUtils.isEmpty(data.get(i).getImg())){
                            photoList.add(data.get(i));
                        }
                    }
                    // getAdapterPosition counts every item, empty ones included, so it matches an
                    // index in photoList only when no empty item comes before the tapped one.
                    // Example: data [img, img, empty], tapping index 1 sends position 1 with two
                    // photos.
                    EventUtil.post(new LookPhotoNewEvent(helper.getAdapterPosition(), BaseJson.toJson(photoList)));
                }
            });
        } else {
            // Same 10 dp radius as real photos so the add tile lines up with them.
            loadRoundImage(R.drawable.homepage_button_tianjia,ivPhoto,SizeUtils.dp2px(10));
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.e("test","点击事件！！");
                    EventUtil.post(new UpdatePhotoEvent());
                }
            });
        }
    }
}
