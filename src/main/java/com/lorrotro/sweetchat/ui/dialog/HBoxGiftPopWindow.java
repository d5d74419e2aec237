/*
 * Shows a small, non-focusable popup with a gift's name beside an anchor view; tapping it closes
 * the popup and opens a web page for that gift. The constructor fixes the popup's size at 119 by
 * 64 dp. showPopupWindow toggles the popup, dismissing it when it is already visible.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;

/**
 * 礼物信息
 */
public class HBoxGiftPopWindow extends PopupWindow {

    BaseActivity mContext;
    @Bind(R.id.tv_gift_name) TextView tvGiftName;
    @Bind(R.id.ll_all) LinearLayout llAll;
    @Bind(R.id.iv_h5) ImageView ivH5;

    GiftModel giftModel;


    public HBoxGiftPopWindow(final BaseActivity context, GiftModel giftModel) {
        View view = View.inflate(context, R.layout.popwindo_box_gift, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mContext = context;
        this.giftModel = giftModel;
        initPopupWindow();

        tvGiftName.setText(this.giftModel.getGift_name());

        setHeight(SizeUtils.dp2px(64));
        setWidth(SizeUtils.dp2px(119));
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                // The target address joins the base URL, the gift page path from the activity's
                // config, and the gift id as a query parameter.
                intent.putExtra("url", InterfaceAddress.BASE_URL + mContext.getConfig().getBoxgift_content() + "?gift_id=" + giftModel.getGift_id());
                intent.putExtra("need_title", false);
                // The popup is closed before the new activity is launched.
                dismiss();
                mContext.launchActivity(intent);
            }
        });

    }

    private void initPopupWindow() {
        setFocusable(false);// 不获取焦点
        setOutsideTouchable(true);// 设置允许在外点击消失
        setBackgroundDrawable(new BitmapDrawable());// 设置背景
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showPopupWindow(View parent) {
        // A drop-down normally starts at the anchor's bottom edge. Moving it up by the popup's 64
        // dp height plus the anchor's height places it above the anchor, shifted 5 dp to the left.
        if (!isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, -SizeUtils.dp2px(5), -(SizeUtils.dp2px(64) + parent.getHeight()));
        } else {
            this.dismiss();
        }
    }
}
