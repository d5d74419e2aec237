/*
 * Explains seat grades with three selectable tabs. Picking V1, V2 or V3 selects that tab, clears
 * the other two, swaps the seat picture and shows that grade's text from the SeatGradeModel.
 * setModel must be called before the first show for the default V1 text to appear, since onCreate
 * reads the model once; the click handlers read it again on each tap. The dialog docks at the
 * bottom at full width. dismiss unbinds the views and onStart binds them again, so the fields are
 * restored when a dismissed dialog is shown again, even though onCreate runs only the first time.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.SeatGradeModel;
import com.lorrotro.sweetchat.utils.LanguageUtil;

import org.jsoup.helper.StringUtil;

public class HSeatHelpDialog extends Dialog {
    private BaseActivity mActivity;
    /**
     * Stays null until setModel is called; while it is null, taps still switch tabs and images but
     * leave the text unchanged.
     */
    private SeatGradeModel model;
    @Bind(R.id.iv_title) ImageView ivTitle;
    @Bind(R.id.tv_info) TextView tvInfo;
    @Bind(R.id.iv_v1) ImageView ivV1;
    @Bind(R.id.iv_v2) ImageView ivV2;
    @Bind(R.id.iv_v3) ImageView ivV3;
    @Bind(R.id.iv_seat) ImageView ivSeat;
    @Bind(R.id.fl_close) FrameLayout flClose;

    public HSeatHelpDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        if (win != null) {
            // 去掉Dialog顶部的title
            win.requestFeature(Window.FEATURE_NO_TITLE);
            // requestFeature has to happen before the setContentView call at the end of onCreate,
            // or Android throws.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View vDialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_seat_help, null);
        ButterKnife.bind(this, vDialog);
        // V1 is the default tab when the dialog opens, which matches the first seat image.
        ivV1.setSelected(true);
        ivSeat.setImageResource(R.drawable.boss_zuowei1);
        // Arabic aligns the text to the right; any other language aligns it to the left.
        if (LanguageUtil.languageIsAr()) {
            tvInfo.setGravity(Gravity.RIGHT);
        } else {
            tvInfo.setGravity(Gravity.LEFT);
        }
        if (model != null) {
            String info = model.getV1();
            // A blank V1 text leaves tvInfo's current text in place.
            if (!StringUtil.isBlank(info)) {
                tvInfo.setText(info);
            }
        }
        // Each handler clears the other two tabs before selecting its own, so exactly one of the
        // three is selected at a time.
        ivV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivV2.setSelected(false);
                ivV3.setSelected(false);
                ivV1.setSelected(true);
                ivSeat.setImageResource(R.drawable.boss_zuowei1);
                if (model != null) {
                    String info = model.getV1();
                    if (!StringUtil.isBlank(info)) {
                        tvInfo.setText(info);
                    }
                }
            }
        });
        ivV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivV3.setSelected(false);
                ivV1.setSelected(false);
                ivV2.setSelected(true);
                ivSeat.setImageResource(R.drawable.boss_zuowei2);
                if (model != null) {
                    String info = model.getV2();
                    if (!StringUtil.isBlank(info)) {
                        tvInfo.setText(info);
                    }
                }
            }
        });
        ivV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivV1.setSelected(false);
                ivV2.setSelected(false);
                ivV3.setSelected(true);
                ivSeat.setImageResource(R.drawable.boss_zuowei3);
                if (model != null) {
                    String info = model.getV3();
                    if (!StringUtil.isBlank(info)) {
                        tvInfo.setText(info);
                    }
                }
            }
        });
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(vDialog);
    }

    /**
     * 此处显示dialog的bottom界面
     */
    @Override
    public void onStart() {
        super.onStart();
        // Binds against the dialog's own views after setContentView; this is needed because
        // dismiss unbinds and onCreate does not run again on a later show.
        ButterKnife.bind(this);
        try {
            Window win = this.getWindow();
            if (win != null) {
                WindowManager.LayoutParams lp = win.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    win.setAttributes(lp);
                }
                win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    public void setModel(SeatGradeModel model) {
        this.model = model;
    }
}
