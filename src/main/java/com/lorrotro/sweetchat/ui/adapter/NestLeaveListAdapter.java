/*
 * Lists nest messages: each row shows the sender's name, the time, the text, a visibility tag and
 * a round avatar. Tapping the avatar opens the sender's profile by wowo_id. A long press on the
 * message area, which works only after setMe(true), asks for confirmation and then passes the
 * message id to the callback set through setCallBack. Both setters can be called at any time,
 * because the listeners read the fields when the event fires.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.NestLeaveListCallBack;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.NestLeaveListModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class NestLeaveListAdapter extends BaseQuickAdapter<NestLeaveListModel, BaseViewHolder> {

    private BaseActivity mActivity;
    private NestLeaveListCallBack callBack;
    /**
     * False by default, so long-press deletion stays off until setMe(true) is called.
     */
    private boolean isMe;

    public NestLeaveListAdapter(BaseActivity activity) {
        super(R.layout.item_nest_leave_list);
        this.mActivity = activity;
    }

    public void setCallBack(NestLeaveListCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NestLeaveListModel item) {

        TextView tvTag = (TextView) helper.getView(R.id.tv_tag);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
        RelativeLayout flInfo = (RelativeLayout) helper.getView(R.id.fl_info);

        tvName.setText("" + item.getNickname());

        helper.setText(R.id.tv_time, "" + item.getAdd_time());
        helper.setText(R.id.tv_info, "" + item.getContent());

        // Types "2" and "3" get different tag texts. Any other type, including null, hides the tag
        // so a recycled row does not keep an old one.
        if ("2".equals(item.getType())) {
            tvTag.setText(mActivity.getString(R.string.cp_only_cp));
            tvTag.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getType())) {
            tvTag.setText(R.string.cp_only_me);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // Set in both branches so a reused row drops the previous item's state; sex 1 marks the
        // name as selected.
        if (item.getSex() == 1) {
            tvName.setSelected(true);
        } else {
            tvName.setSelected(false);
        }

        GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), ivPhoto);

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getWowo_id());
                mActivity.launchActivity(intent);
            }
        });

        // Captured on each bind so the delete callback gets this row's id, not whatever the holder
        // shows later.
        final String id = item.getId();

        flInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isMe) {
                    DialogManagerUtil.getInstance().showNestDialog(mActivity, mActivity.getString(R.string
                            .cp_del_msg_ok), new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            // Without a callback, confirming does nothing.
                            if (callBack != null) {
                                callBack.delete(id);
                            }
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
                // Returning false tells the view system the long press was not consumed.
                return false;
            }
        });
    }


    public void setMe(boolean isMe) {
        this.isMe = isMe;
    }
}
