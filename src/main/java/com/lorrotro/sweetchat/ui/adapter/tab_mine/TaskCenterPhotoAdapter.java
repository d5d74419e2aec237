/*
 * Lays out a row of day cells in which only each cell's position and taskDay matter; the BaseModel
 * items are not read. Cells 0 to 5 show a selected image once their index is below taskDay, and
 * otherwise show the strChange text. Cell 6 always shows the image and is selected only when
 * taskDay is above 6. For example, with taskDay 3, cells 0 to 2 show selected images, cells 3 to 5
 * show "+1", and cell 6 shows an unselected image.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseModel;

public class TaskCenterPhotoAdapter extends BaseQuickAdapter<BaseModel, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Number of days already reached; at 0, none of the cells is marked.
     */
    private int taskDay = 0;
    private String strChange = "+1";

    public TaskCenterPhotoAdapter(Activity activity) {
        super(R.layout.item_task_center_photo);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseModel item) {

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvPhoto = helper.getView(R.id.tv_photo);
        int position = helper.getAdapterPosition();

        // Compared as position < taskDay, so a taskDay of 6 marks cells 0 to 5 but still leaves
        // cell 6 unselected.
        if (position < 6) {
            if (position < taskDay) {
                tvPhoto.setVisibility(View.GONE);
                ivPhoto.setSelected(true);
                ivPhoto.setVisibility(View.VISIBLE);
            } else {
                ivPhoto.setVisibility(View.GONE);
                tvPhoto.setText(strChange);
                tvPhoto.setVisibility(View.VISIBLE);
            }
        } else if (position == 6) {
            tvPhoto.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            if (position < taskDay) {
                ivPhoto.setSelected(true);
            } else {
                ivPhoto.setSelected(false);
            }

        }

    }

    /**
     * Only stores the value; cells already bound keep their state until the adapter is refreshed.
     */
    public void setTaskDay(int taskDay) {
        this.taskDay = taskDay;
    }

    public void setStrChange(String strChange) {
        this.strChange = strChange;
    }
}
