/*
 * Shows a centred, full-width help popup for a game, filled once in onCreate from the title, text
 * and show type set through the setters. Those setters must therefore be called before the dialog
 * is first shown, because later changes are not applied to views already built. The layout is
 * inflated, bound with ButterKnife and only then set as content, after the window feature and
 * background are set up. onStart sizes the window each time it is shown, and dismiss unbinds the
 * views.
 */
package com.lorrotro.sweetchat.room.ten;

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

/**
 * Centred help dialog of the ten-second, turntable and dice games: the rule's title and text, with a
 * header picture of the game named by the show type (1 ten-second, 2 turntable, 3 dice).
 */
public class HGameTenHelpDialog extends Dialog {
    private BaseActivity mActivity;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_game)
    ImageView ivGame;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    /**
     * gameTitle, gameInfo and show_type are read only in onCreate.
     */
    private String gameTitle;
    private String gameInfo;
    private int show_type;

    public HGameTenHelpDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        if (window != null) {
            // Window features must be requested before content is set, which is why this comes
            // before setContentView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Inflated with no parent, so the root's own layout params are not applied; onStart sets
        // the window size instead.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_game_ten_help, null);
        ButterKnife.bind(this, view);
        try {
            // Arabic UI text is right-aligned; every other language is left-aligned.
            tvInfo.setGravity(LanguageUtil.languageIsAr() ? Gravity.RIGHT : Gravity.LEFT);
            tvTitle.setText(gameTitle + "");
            tvInfo.setText(gameInfo + "");
            // A show type other than 1, 2 or 3, including the default 0, leaves the image from the
            // layout.
            switch (show_type) {
                case 1:
                    ivGame.setImageResource(R.drawable.ten_10_gongping_10miao);
                    break;
                case 2:
                    ivGame.setImageResource(R.drawable.bg_item_plate_start_gold);
                    break;
                case 3:
                    ivGame.setImageResource(R.drawable.dice_shaizi);
                    break;
            }
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Width MATCH_PARENT with WRAP_CONTENT height and CENTER gravity makes a full-width
            // panel sized to its text, in the middle of the screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Views are unbound after the dialog is closed, whether by the close button or by a touch
        // outside.
        ButterKnife.unbind(this);
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
