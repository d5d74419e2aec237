/*
 * A reminder-frequency picker for nest dates offers three choices: none, monthly or yearly. The
 * constructor inflates the layout, binds the views and marks the option that matches the incoming
 * type. Each click records a new type, reports the type and its label through the callback and
 * closes. onCreate attaches the view, and show then sizes and centers the window.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.interfaces.NestDayRemindCallBack;

/**
 * 筑巢的时间提醒的提示
 */

public class HNestRemindDialog extends BaseDialog {
    private View mView;
    /**
     * Current choice: 3 monthly, 4 yearly; clicking "none" stores 1, and any value other than 3 or
     * 4 highlights "none".
     */
    private int mType;
    /**
     * These package-private fields are set by the generated view binder, which reads the same IDs.
     */
    TextView tvRemindNo;
    TextView tvRemindMonth;
    TextView tvRemindYear;

    public HNestRemindDialog(BaseActivity context, int type, final NestDayRemindCallBack callBack) {
        super(context);
        this.mType = type;
        // The view is inflated here, not in onCreate, so the listeners and the initial selection
        // are ready before the dialog is shown.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_nest_remind, null);
        ButterKnife.bind(this, mView);
        // 3 = monthly, 4 = yearly, anything else = no reminder
        switch (mType) {
            case 3:
                tvRemindNo.setSelected(false);
                tvRemindYear.setSelected(false);
                tvRemindMonth.setSelected(true);
                break;
            case 4:
                tvRemindNo.setSelected(false);
                tvRemindMonth.setSelected(false);
                tvRemindYear.setSelected(true);
                break;
            default:
                tvRemindMonth.setSelected(false);
                tvRemindYear.setSelected(false);
                tvRemindNo.setSelected(true);
                break;
        }
        // Each option clears the other two, selects itself, reports the new type with its display
        // text and closes, so exactly one option stays selected.
        tvRemindNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                tvRemindMonth.setSelected(false);
                tvRemindYear.setSelected(false);
                tvRemindNo.setSelected(true);
                // The callback is optional; with null the choice only changes the highlight before
                // closing.
                if (callBack != null) {
                    callBack.select(mType, mContext.getStrRes(R.string.cp_click_no));
                }
                dismiss();
            }
        });
        tvRemindMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 3;
                tvRemindNo.setSelected(false);
                tvRemindYear.setSelected(false);
                tvRemindMonth.setSelected(true);
                if (callBack != null) {
                    callBack.select(mType, mContext.getStrRes(R.string.cp_month_every));
                }
                dismiss();
            }
        });
        tvRemindYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 4;
                tvRemindNo.setSelected(false);
                tvRemindMonth.setSelected(false);
                tvRemindYear.setSelected(true);
                if (callBack != null) {
                    callBack.select(mType, mContext.getStrRes(R.string.cp_year_every));
                }
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set only when the host activity still has a window; otherwise setup
        // stops before any content is attached.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // Gravity, animation and full-width layout are applied after super.show(), when the window
        // has been created.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_scale_anim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initNetCallback() {

    }
}
