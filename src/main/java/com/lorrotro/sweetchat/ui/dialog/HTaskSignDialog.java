/*
 * Shows a task sign-in dialog as a DialogFragment, with the number of days signed and a progress
 * bar carrying five reward markers. setTaskSignModel, and setActivity whenever a model is given,
 * must be called before the view is created, because onCreateView reads both. Without a model, the
 * text and the bar keep their layout defaults. onStart sizes the window to full width and 530 dp
 * tall, and onDestroyView unbinds the views.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.TaskSignModel;

public class HTaskSignDialog extends DialogFragment {


    /**
     * Read only in onCreateView, so a model set after the view exists changes nothing on screen.
     */
    private TaskSignModel taskSignModel;
    private Activity mActivity;
    @Bind(R.id.iv_close) ImageView ivClose;
    @Bind(R.id.tv_sign) TextView tvSign;
    @Bind(R.id.iv_money) ImageView ivMoney;
    @Bind(R.id.tv_money) TextView tvMoney;
    @Bind(R.id.iv_gift) ImageView ivGift;
    @Bind(R.id.tv_gift) TextView tvGift;
    @Bind(R.id.pb_progress) ProgressBar pbProgress;
    @Bind(R.id.iv_gift_one) ImageView ivGiftOne;
    @Bind(R.id.iv_receive_one) ImageView ivReceiveOne;
    @Bind(R.id.iv_gift_two) ImageView ivGiftTwo;
    @Bind(R.id.iv_receive_two) ImageView ivReceiveTwo;
    @Bind(R.id.iv_gift_three) ImageView ivGiftThree;
    @Bind(R.id.iv_receive_three) ImageView ivReceiveThree;
    @Bind(R.id.iv_gift_four) ImageView ivGiftFour;
    @Bind(R.id.iv_receive_four) ImageView ivReceiveFour;
    @Bind(R.id.iv_gift_five) ImageView ivGiftFive;
    @Bind(R.id.iv_receive_five) ImageView ivReceiveFive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //去除一层背景，即去除边框
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_task_sign, container, false);
        // Views are bound before the listener and progress code use them.
        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (taskSignModel != null) {
            tvSign.setText(String.format(mActivity.getResources().getString(R.string.tian_249aba763258bbe488af3e79a381d265), "" + taskSignModel.getSign()));
            setSignProgress(taskSignModel.getSign());
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置 Dialog 大小
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 530 dp is converted to pixels for the current screen density.
            layoutParams.height = SizeUtils.dp2px(530);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置Gravity
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }


    /**
     * Supplies the resources used to format the sign-day text.
     */
    public void setActivity(Activity act) {
        this.mActivity = act;
    }

    public void setTaskSignModel(TaskSignModel model) {
        this.taskSignModel = model;
    }

    /**
     * 设置签到进度条
     *
     * @param signDay 签到天数
     */
    private void setSignProgress(int signDay) {
        // Day counts map to bar values in bands, with markers at days 3, 7, 14, 21 and 30; each
        // marker reached shows one more receive mark. Zero, negative counts and counts above 30
        // change nothing.
        if (signDay > 0) {
            if (signDay < 3) {
                // Days 1 and 2 give 3 and 6.
                pbProgress.setProgress(3 * signDay);
            } else if (signDay == 3) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                pbProgress.setProgress(9);
            } else if (signDay < 7) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                // Days 4 to 6 give 12, 17 and 22; for example, day 5 is 7 + 2 * 5 = 17.
                pbProgress.setProgress(7 + (signDay - 3) * 5);
            } else if (signDay == 7) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                ivReceiveTwo.setVisibility(View.VISIBLE);
                pbProgress.setProgress(30);
            } else if (signDay < 14) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                ivReceiveTwo.setVisibility(View.VISIBLE);
                // Days 8 to 13 run from 31 to 46; for example, day 10 is 28 + 3 * 3 = 37.
                pbProgress.setProgress(28 + (signDay - 7) * 3);
            } else if (signDay == 14) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                ivReceiveTwo.setVisibility(View.VISIBLE);
                ivReceiveThree.setVisibility(View.VISIBLE);
                pbProgress.setProgress(52);
            } else if (signDay < 21) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                ivReceiveTwo.setVisibility(View.VISIBLE);
                ivReceiveThree.setVisibility(View.VISIBLE);
                // Days 15 to 20 run from 53 to 68; for example, day 17 is 50 + 3 * 3 = 59.
                pbProgress.setProgress(50 + (signDay - 14) * 3);
            } else if (signDay == 21) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                ivReceiveTwo.setVisibility(View.VISIBLE);
                ivReceiveThree.setVisibility(View.VISIBLE);
                ivReceiveFour.setVisibility(View.VISIBLE);
                pbProgress.setProgress(73);
            } else if (signDay < 30) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                ivReceiveTwo.setVisibility(View.VISIBLE);
                ivReceiveThree.setVisibility(View.VISIBLE);
                ivReceiveFour.setVisibility(View.VISIBLE);
                // Days 22 to 29 run from 75 to 89; for example, day 25 is 73 + 4 * 2 = 81.
                pbProgress.setProgress(73 + (signDay - 21) * 2);
            } else if (signDay == 30) {
                ivReceiveOne.setVisibility(View.VISIBLE);
                ivReceiveTwo.setVisibility(View.VISIBLE);
                ivReceiveThree.setVisibility(View.VISIBLE);
                ivReceiveFour.setVisibility(View.VISIBLE);
                ivReceiveFive.setVisibility(View.VISIBLE);
                // Day 30 sets the bar to 100 and shows all five receive marks.
                pbProgress.setProgress(100);
            }

        }

    }
}
