/*
 * Centered help dialog that shows the turn game's info text with a close icon. setGameInfo must be
 * called before show, since onCreate reads it once. Tapping outside or on the close icon dismisses
 * the dialog, which also unbinds its views.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.utils.LanguageUtil;

public class TurnHelpDialog extends Dialog {
    private BaseActivity mActivity;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    private String gameInfo;

    public TurnHelpDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_turn_help, null);
        ButterKnife.bind(this, view);
        try {
            // Arabic text is aligned right and any other language left, following each script's
            // reading direction.
            if (LanguageUtil.languageIsAr()) {
                tvInfo.setGravity(Gravity.RIGHT);
            } else {
                tvInfo.setGravity(Gravity.LEFT);
            }
            tvInfo.setText(gameInfo + "");
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try, so the layout appears even if the setup above failed.
        this.setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, as tall as its content and centered; a failure here is only logged, and the
        // window keeps its style's size.
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER;
                    window.setAttributes(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // unbind nulls ivClose and tvInfo after the window is closed; the catch keeps any throw
        // from it inside dismiss.
        super.dismiss();
        try {
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }
}
