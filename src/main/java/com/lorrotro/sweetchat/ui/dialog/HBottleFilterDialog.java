/*
 * A bottom-sheet dialog fragment that collects two filter choices, a sex value and a sort value,
 * from two groups of mutually exclusive text buttons. Each button sets its field, marks itself
 * selected and unselects the others in its group. OK passes both values to the callback, if one is
 * set, and then closes the dialog. Both values start at "0", which matches the buttons preselected
 * in onCreateView.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.drift_bottle.inter.BottleFilterCallBack;

public class HBottleFilterDialog extends DialogFragment {


    /**
     * Set through setFilterCallBack. While it is null, OK just closes the dialog.
     */
    private BottleFilterCallBack filterCallBack;

    /**
     * "0" comes from the unlimited button, "1" from male and "2" from female.
     */
    private String mSex = "0";
    /**
     * "0" comes from the all button; the sing, lines and free buttons give "lyric", "line" and
     * "free".
     */
    private String mSort = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dlg = getDialog();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);

        // requestFeature must be called before any content is added to the window, so it runs
        // here, before the view is inflated and returned. The transparent drawable replaces the
        // default dialog background.
        if (window != null) {
            // disable title bar
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(
                    0x00000000));
        }

        View view = inflater.inflate(R.layout.dialog_bottle_filter, container, false);

        TextView tvUnlimited = (TextView) view.findViewById(R.id.tv_unlimited);
        TextView tvMale = (TextView) view.findViewById(R.id.tv_male);
        TextView tvFemale = (TextView) view.findViewById(R.id.tv_female);
        TextView tvAll = (TextView) view.findViewById(R.id.tv_all);
        TextView tvSing = (TextView) view.findViewById(R.id.tv_sing);
        TextView tvLines = (TextView) view.findViewById(R.id.tv_lines);
        TextView tvFree = (TextView) view.findViewById(R.id.tv_free);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        // Preselects the buttons that match the initial values of mSex and mSort.
        tvUnlimited.setSelected(true);
        tvAll.setSelected(true);

        // Each handler in a group clears the other buttons before selecting its own, so exactly
        // one button per group stays selected.
        tvUnlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = "0";
                tvMale.setSelected(false);
                tvFemale.setSelected(false);
                tvUnlimited.setSelected(true);

            }
        });

        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = "1";
                tvFemale.setSelected(false);
                tvUnlimited.setSelected(false);
                tvMale.setSelected(true);
            }
        });

        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = "2";
                tvUnlimited.setSelected(false);
                tvMale.setSelected(false);
                tvFemale.setSelected(true);
            }
        });

        // Sort group: same pattern as the sex group above, over four buttons.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSort = "0";
                tvSing.setSelected(false);
                tvLines.setSelected(false);
                tvFree.setSelected(false);
                tvAll.setSelected(true);
            }
        });

        tvSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSort = "lyric";
                tvLines.setSelected(false);
                tvFree.setSelected(false);
                tvAll.setSelected(false);
                tvSing.setSelected(true);

            }
        });

        tvLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSort = "line";
                tvFree.setSelected(false);
                tvAll.setSelected(false);
                tvSing.setSelected(false);
                tvLines.setSelected(true);
            }
        });

        tvFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSort = "free";
                tvAll.setSelected(false);
                tvSing.setSelected(false);
                tvLines.setSelected(false);
                tvFree.setSelected(true);
            }
        });

        // Values are delivered only on OK; closing the dialog any other way discards the choices.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterCallBack != null) {
                    filterCallBack.filter(mSex, mSort);
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is adjusted after super.onStart, which shows the dialog. The sheet is full
        // width, 326 dp tall and pinned to the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = SizeUtils.dp2px(326);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }


    public void setFilterCallBack(BottleFilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }
}
