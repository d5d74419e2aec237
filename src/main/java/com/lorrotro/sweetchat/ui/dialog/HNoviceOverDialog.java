/*
 * Shows the single prize for the next sign-in day, taken from a RoomSignModel that setSign_info
 * stores before the dialog is first shown. onCreate inflates the dialog_novice_over layout, binds
 * its fields through HNoviceOverDialog$$ViewBinder and fills tvOver and ivOver from one prize. The
 * sign button and the close frame both only dismiss. onStart sizes and centres the window, and
 * dismiss unbinds the fields.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.RoomSignItemModel;
import com.lorrotro.sweetchat.model.RoomSignModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

public class HNoviceOverDialog extends Dialog {

    private BaseActivity mActivity;
    private RoomSignModel sign_info;

    public HNoviceOverDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_novice_over, null);
        ButterKnife.bind(this, dialogView);

        if(sign_info != null){
            int sign_total = sign_info.getSign_total();
            List<RoomSignItemModel> prizes = sign_info.getPrizes();
            // sign_total doubles as the index of the next prize: with 7 prizes and sign_total 2,
            // the third prize is shown.
            if(prizes != null && sign_total < prizes.size()){
                RoomSignItemModel model = prizes.get(sign_total);
                if(model != null){
                    tvOver.setText(model.getMsg() + "");
                    GlideUtils.loadImage(mActivity,model.getIcon(),ivOver);
                }
            }else if(prizes != null && prizes.size() > 0){
                //默认显示第一个
                RoomSignItemModel model = prizes.get(0);
                // Reached when sign_total is at or beyond the prize count, for example 7 signed of
                // 7 prizes, where index 7 does not exist. A null first item leaves the views as
                // laid out, as does a null or empty list, which skips both branches.
                if(model != null){
                    tvOver.setText(model.getMsg() + "");
                    GlideUtils.loadImage(mActivity,model.getIcon(),ivOver);
                }
            }


        }

        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Unlike HNoviceDialog there is no callback here, so tapping sign behaves the same as
        // tapping close.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(dialogView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and sets full width, content height, centred gravity and the
        // ActionSheetDialogAnimation style; any exception is printed and not rethrown.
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
        super.dismiss();
        // Binding happens only in onCreate, which runs on first show, so after this call the view
        // fields stay null.
        ButterKnife.unbind(this);
    }

    TextView tvTitle;
    ImageView ivOver;
    TextView tvOver;
    FrameLayout flOver;
    TextView tvSign;
    FrameLayout flClose;

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    public void setSign_info(RoomSignModel sign_info) {
        this.sign_info = sign_info;
    }
}
