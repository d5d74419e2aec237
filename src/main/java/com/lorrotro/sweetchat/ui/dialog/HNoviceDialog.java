/*
 * Shows a dialog of up to seven daily sign-in prizes and reports a tap on the sign button. The
 * caller sets a RoomSignModel and a callback, then shows the dialog. onCreate inflates the layout,
 * binds the view fields and fills one row per prize through showDay, marking days already signed
 * as selected. onStart sizes and centres the window each time, and dismiss unbinds the fields.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.RoomNoviceCallBack;
import com.lorrotro.sweetchat.model.RoomSignItemModel;
import com.lorrotro.sweetchat.model.RoomSignModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

public class HNoviceDialog extends Dialog {

    private BaseActivity mActivity;
    private RoomSignModel model;
    private RoomNoviceCallBack callBack;

    public HNoviceDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to come before setContentView, which is why the content view is
            // set only at the end of onCreate; a ColorDrawable of 0 is fully transparent, so the
            // window adds no background of its own.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_novice, null);
        ButterKnife.bind(this, dialogView);

        // model is read only here, and Dialog.onCreate runs once on first show, so setModel must
        // be called before that; a null model leaves every row as the layout defines it.
        if (model != null) {
            int signTotal = model.getSign_total();
            List<RoomSignItemModel> prizes = model.getPrizes();
            if (prizes != null && prizes.size() > 0) {
                // Falls through on purpose: every day up to the prize count is shown
                switch (prizes.size()) {
                    // Each case shows one day and drops into the next, so a size n from 2 to 7
                    // shows days n down to 2, and sizes above 7 match no case. Day i counts as
                    // signed when signTotal > i - 1. With 5 prizes and signTotal 3, days 1 to 3
                    // are selected, days 4 and 5 are shown unselected, and days 6 and 7 are
                    // untouched.
                    case 7:
                        showDay(signTotal > 6, prizes.get(6), rlSeven, ivSeven, tvSeven);
                    case 6:
                        showDay(signTotal > 5, prizes.get(5), rlSix, ivSix, tvSix);
                    case 5:
                        showDay(signTotal > 4, prizes.get(4), rlFive, ivFive, tvFive);
                    case 4:
                        showDay(signTotal > 3, prizes.get(3), rlFour, ivFour, tvFour);
                    case 3:
                        showDay(signTotal > 2, prizes.get(2), rlThree, ivThree, tvThree);
                    case 2:
                        showDay(signTotal > 1, prizes.get(1), rlTwo, ivTwo, tvTwo);
                }

                // Day one sits outside the switch, so it is shown for any non-empty list,
                // including a single prize or more than seven.
                showDay(signTotal > 0, prizes.get(0), rlOne, ivOne, tvOne);
            }

        }

        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so it may be set after onCreate; without one
                // the tap only closes the dialog.
                if(callBack != null){
                    callBack.select();
                }
                dismiss();
            }
        });

        setContentView(dialogView);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (null != layoutParams) {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    window.setAttributes(layoutParams);
                }
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Unbinding after super.dismiss() sets every view field to null, and onCreate, which binds
        // them, runs only on the dialog's first show.
        super.dismiss();
        ButterKnife.unbind(this);
    }

    /**
     * A null prize item skips the row entirely and leaves it as laid out. Otherwise it fills the
     * text and icon, sets the selected state from isShow and makes the row visible.
     */
    private void showDay(boolean isShow, RoomSignItemModel model, RelativeLayout relativeLayout, ImageView img, TextView txt){
        if(model != null){
            txt.setText(model.getMsg() + "");
            GlideUtils.loadImage(mActivity,model.getIcon(),img);
            relativeLayout.setSelected(isShow);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-private so the generated binder in this package can assign them; they are null
     * before onCreate and after dismiss.
     */
    TextView tvTitle;
    TextView tvTop;
    ImageView ivOne;
    TextView tvOne;
    TextView tvTagOne;
    RelativeLayout rlOne;
    ImageView ivTwo;
    TextView tvTwo;
    TextView tvTagTwo;
    RelativeLayout rlTwo;
    ImageView ivThree;
    TextView tvThree;
    TextView tvTagThree;
    RelativeLayout rlThree;
    ImageView ivFour;
    TextView tvFour;
    TextView tvTagFour;
    RelativeLayout rlFour;
    ImageView ivFive;
    TextView tvFive;
    TextView tvTagFive;
    RelativeLayout rlFive;
    ImageView ivSix;
    TextView tvSix;
    TextView tvTagSix;
    RelativeLayout rlSix;
    ImageView ivSeven;
    TextView tvSeven;
    TextView tvTagSeven;
    RelativeLayout rlSeven;
    RelativeLayout rlDay;
    TextView tvSign;
    FrameLayout flClose;

    public void setModel(RoomSignModel model) {
        this.model = model;
    }

    public void setCallBack(RoomNoviceCallBack callBack) {
        this.callBack = callBack;
    }
}
