/*
 * Shows a received-gift popup whose contents come from the fragment arguments: description, image
 * URL, count text and the sender's account id. onCreateView removes the title and background,
 * fills the views and wires the two buttons. onStart then sizes the window to full width and
 * content height. setActivity must be called before showing, or image loading and the reply action
 * are skipped.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

/**
 * 收到礼物的弹窗
 */

public class HUserGetGiftDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 触摸外部可关闭弹框
        Dialog dialog = getDialog();
        // getDialog() is non-null only while the fragment is used as a dialog. requestFeature
        // works here because DialogFragment sets the dialog's content after onCreateView returns.
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            // 去掉dialogfragment的标题
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //去掉dialog的背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_user_get_gift, container, false);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        ImageView ivGift = (ImageView) view.findViewById(R.id.iv_gift);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        TextView tvReceive = (TextView) view.findViewById(R.id.tv_receive);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_send);

        // Without arguments, all views keep their layout text and the reply button only dismisses.
        Bundle args = getArguments();
        if (args != null) {
            // 显示礼物信息
            String gift_detail = args.getString("gift_detail");
            // Empty or missing values leave the matching view untouched.
            if (!StringUtils.isEmpty(gift_detail)) {
                tvInfo.setText(MyCommonUtil.forceL2R(gift_detail));
            }
            // 显示礼物图标
            String gift_img = args.getString("gift_img");
            // The image is loaded through the activity, so it needs both mActivity and a non-empty
            // URL.
            if (mActivity != null && !StringUtils.isEmpty(gift_img)) {
                GlideUtils.loadImage(mActivity, gift_img, ivGift);
            }
            String gift_num = args.getString("gift_num");
            if (!StringUtils.isEmpty(gift_num)) {
                tvDetail.setText(gift_num);
            }

        }

        // 点击收了
        tvReceive.setOnClickListener(v -> {
            dismiss();
        });
        // 点击回个礼物
        tvSend.setOnClickListener(v -> {
            // A reply is attempted only with an activity, arguments and a non-empty account id.
            // The dialog closes in every case.
            if (mActivity != null && args != null) {
                String yunxin_accid = args.getString("yunxin_accid");
                if (!StringUtils.isEmpty(yunxin_accid)) {
                    try {
                        // Any exception from starting the chat is caught and reported to the user
                        // as a toast.
                        YxSendMsgManager.getInstance().startSendMsg(mActivity, yunxin_accid);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mActivity.showToast(mActivity.getStrRes(R.string.user_page_im_error));
                    }
                }
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout parameters are applied in onStart, after the dialog window exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        // Both close buttons go through this override.
        super.dismiss();
        dismissAllowingStateLoss();
    }

    /**
     * Null until setActivity is called.
     */
    BaseActivity mActivity;

    // 设置页面
    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }
}
