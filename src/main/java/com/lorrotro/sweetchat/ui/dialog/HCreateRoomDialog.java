/*
 * Offers the room types a user may create, as rows in a dialog, and reports the chosen type
 * through an EventBus event. The constructor inflates the layout, binds its views and configures
 * rows from canCreateType. onCreate then attaches the prepared view, and show applies the window's
 * gravity, animation and size. Each row's click posts a WhatCreateRoomTypeEvent with the matching
 * number and closes the dialog, so the choice reaches listeners instead of a direct callback.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.event.WhatCreateRoomTypeEvent;
import com.lorrotro.sweetchat.utils.EventUtil;

public class HCreateRoomDialog extends BaseDialog {
    @Bind(R.id.tv_roomicon_normal) ImageView tvRoomiconNormal;
    @Bind(R.id.tv_roomname_normal) TextView tvRoomnameNormal;
    @Bind(R.id.ll_open_normal_room) LinearLayout llOpenNormalRoom;
    @Bind(R.id.v_mid) View vMid;
    @Bind(R.id.ll_open_love_room) LinearLayout llOpenLoveRoom;

    private View mView;
    String[] canCreateType;

    public HCreateRoomDialog(BaseActivity activity, String[] canCreateType) {
        super(activity);
        // Inflated in the constructor rather than onCreate so the loop below can configure views
        // before the dialog is ever shown.
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_create_room_main, null);
        //参数1：BaseDialog对象
        ButterKnife.bind(this, mView);

        this.canCreateType = canCreateType;
        // Values "0" and "1" both configure the same normal-room row. If both are present, the
        // later one overwrites the text and listener; for {"0","1"} the row posts type 1.
        // Unrecognised values are ignored, and an empty array makes no row visible here.
        for (int i = 0; i < canCreateType.length; i++) {
            switch (canCreateType[i]) {
                case "0":
                    tvRoomiconNormal.setBackgroundResource(R.drawable.xiangqin_icon_kaifang_putong);
                    tvRoomnameNormal.setText(mContext.getStrRes(R.string.putongfang_327ccdedef6b5109da776fa181f5145f));
                    llOpenNormalRoom.setVisibility(View.VISIBLE);
                    llOpenNormalRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventUtil.post(new WhatCreateRoomTypeEvent(0));
                            dismiss();
                        }
                    });
                    break;
                case "1":
                    tvRoomnameNormal.setText(mContext.getStrRes(R.string.shouhufang_d43a1d36cfdcee48cc06d7453189231e));
                    tvRoomiconNormal.setBackgroundResource(R.drawable.xiangqin_icon_kaifang_putong);
                    llOpenNormalRoom.setVisibility(View.VISIBLE);
                    llOpenNormalRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventUtil.post(new WhatCreateRoomTypeEvent(1));
                            dismiss();
                        }
                    });
                    break;
                // Type "3" uses a separate love-room row, so it can appear alongside the normal
                // row.
                case "3":
                    llOpenLoveRoom.setVisibility(View.VISIBLE);
                    llOpenLoveRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventUtil.post(new WhatCreateRoomTypeEvent(3));
                            dismiss();
                        }
                    });
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This checks the host activity's window. If it is null the method returns before
        // setContentView, and the dialog gets no content.
        Window window = mContext.getWindow();
        if (window == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Showing is skipped while the activity is finishing, which avoids attaching a window to a
        // dying activity.
        if (!mContext.isFinishing()) {
            try {
                super.show();
                // Gravity, animation and layout are set after super.show(), once the dialog window
                // exists and has been created.
                Window window = getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_scale_anim);//动画
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initNetCallback() {

    }

}
