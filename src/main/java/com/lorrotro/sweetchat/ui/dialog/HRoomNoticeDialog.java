/*
 * Shows a room's notice text in a full-screen dialog that slides in from the bottom, with a
 * different title for room type 1, and lets only the room's owner publish the notice. The
 * constructor inflates the layout, binds views through the generated binder and wires everything
 * up. onCreate only installs the prepared view, and show sets the window's position, animation and
 * size. Publishing posts a RoomNoticeFbEvent carrying the notice text for other code to handle.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.event.RoomNoticeFbEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.utils.EventUtil;

public class HRoomNoticeDialog extends BaseDialog {
    ImageView ivFb;
    TextView tvNotice;
    RelativeLayout rlAll;
    TextView tvTitle;
    private View mView;
    boolean isMaster = false;
    RoomModel roomModel;

    public HRoomNoticeDialog(BaseActivity context,RoomModel roomModel) {
        super(context);
        this.roomModel=roomModel;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_room_notice, null);
        ButterKnife.bind(this, mView);
        // roomModel must be non-null here, because every later step in the constructor reads from
        // it.
        tvNotice.setText(roomModel.getRoom_info());
        if(roomModel.getRoom_type()==1){
            tvTitle.setText(mContext.getStrRes(R.string.zhibohuati_cbefa4e23cd4bcb0e0bc60036ec46299));
        }

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //当前用户为房主时显示发布图标
        if (roomModel.getRoom_type() == 3) {
            //该类型房间的id带有"l"前缀
            if (("l" + mContext.getUser_2().getWowo_id()).equals(roomModel.getRoom_id())) {
                isMaster = true;
            } else {
                isMaster = false;
            }
        } else {
            if (mContext.getUser_2().getWowo_id().equals(roomModel.getRoom_id())) {
                isMaster = true;
            } else {
                isMaster = false;
            }
        }



        if (isMaster) {
            ivFb.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout for users who are
            // not the owner.
            ivFb.setVisibility(View.INVISIBLE);
        }
        ivFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null notice is refused with a toast and the dialog stays open;
                // otherwise the dialog closes before the event is posted.
                if(!StringUtils.isEmpty(roomModel.getRoom_info())){
                    dismiss();
                    EventUtil.post(new RoomNoticeFbEvent(roomModel.getRoom_info()));
                }else {
                    showToast(mContext.getStrRes(R.string.bunengfabukonggongga_4c124c713c0bd0ebf0a81fe3e4d9a407));
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity has no window, the dialog is left without its content view.
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initNetCallback() {

    }

}
