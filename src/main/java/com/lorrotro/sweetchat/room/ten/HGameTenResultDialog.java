/*
 * Bottom-anchored result dialog for the ten game that shows a time as four digit images and the
 * need_coid text. Callers set the time, the text and the callback, then show it. On first show,
 * onCreate reads the time and text, binds the views, registers with the event bus and wires the
 * help and close icons. dismiss unbinds the views and unregisters, and a GameTenEndEvent or
 * GameInviteEvent that arrives while the dialog is visible triggers dismiss.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.GameTenCallBack;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.GameTenEndEvent;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HGameTenResultDialog extends Dialog {
    private BaseActivity mActivity;
    @Bind(R.id.iv_help)
    ImageView ivHelp;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.iv_point)
    ImageView ivPoint;
    @Bind(R.id.iv_num_two)
    ImageView ivNumTwo;
    @Bind(R.id.iv_num_one)
    ImageView ivNumOne;
    @Bind(R.id.iv_num_three)
    ImageView ivNumThree;
    @Bind(R.id.iv_num_four)
    ImageView ivNumFour;
    @Bind(R.id.rl_num)
    RelativeLayout rlNum;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.ll_gold)
    LinearLayout llGold;
    /**
     * Boxed, so if the setter is never called before show, unboxing it in showTime throws and the
     * catch there draws four zeros.
     */
    private Double now_second;
    private String need_coid;
    private GameTenCallBack callBack;

    public HGameTenResultDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        if (window != null) {
            // requestFeature has to run before setContentView, which is why the content is set
            // only at the end of onCreate; ColorDrawable(0) is fully transparent, so only the
            // layout's own shapes show.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_game_ten_result, null);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in dismiss; until then, the two @Subscribe methods below can
        // close the dialog.
        EventUtil.register(this);
        if (need_coid != null) {
            tvNum.setText(need_coid);
        }
        showTime();
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so setCallBack may come before or after
                // show; with none set, the help icon does nothing.
                if (callBack != null) {
                    callBack.help();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
    }

    // Shows the seconds as four digit images: tens, ones, tenths, hundredths
    private void showTime() {
        try {
            // Trace for 12.34: the tens image gets (int)(12.34/10)%10 = 1 and the ones image
            // (int)(12.34%10) = 2. Hundredths is 1234, giving 123%10 = 3 and 4. Values under 10
            // get a zero tens image, and from 100 up only the last two whole digits show, so 123.5
            // displays as 23.50.
            if (now_second == 0) {
                ivNumOne.setBackgroundResource(R.drawable.ten_0_xhdpi);
                ivNumTwo.setBackgroundResource(R.drawable.ten_0_xhdpi);
                ivNumThree.setBackgroundResource(R.drawable.ten_0_xhdpi);
                ivNumFour.setBackgroundResource(R.drawable.ten_0_xhdpi);
            } else {
                if (now_second >= 10) {
                    int num_one = ((int) (now_second / 10) % 10);
                    showNumber(ivNumOne, num_one);
                } else {
                    ivNumOne.setBackgroundResource(R.drawable.ten_0_xhdpi);
                }
                int num_two = (int) (now_second % 10);
                showNumber(ivNumTwo, num_two);
                // Building the BigDecimal from String.valueOf scales the decimal text by 100
                // exactly, so a binary product landing just under a whole number cannot pull the
                // digits down; longValue drops anything past the hundredths.
                long hundredths = new BigDecimal(String.valueOf(now_second)).movePointRight(2).longValue();
                int num_three = (int) (hundredths / 10 % 10);
                showNumber(ivNumThree, num_three);
                int num_four = (int) (hundredths % 10);
                showNumber(ivNumFour, num_four);
            }
        } catch (Exception e) {
            // Any failure, including a null now_second, replaces a half-drawn time with four
            // zeros.
            e.printStackTrace();
            ivNumOne.setBackgroundResource(R.drawable.ten_0_xhdpi);
            ivNumTwo.setBackgroundResource(R.drawable.ten_0_xhdpi);
            ivNumThree.setBackgroundResource(R.drawable.ten_0_xhdpi);
            ivNumFour.setBackgroundResource(R.drawable.ten_0_xhdpi);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Full width, as tall as its content and pinned to the bottom; with BOTTOM gravity, y
            // lifts the window 50dp above the bottom edge.
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.y = SizeUtils.dp2px(50);
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void dismiss() {
        // super runs first, so the window is gone before the fields are nulled; the catch keeps a
        // throw from unbind or unregister inside dismiss.
        super.dismiss();
        try {
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNeed_coid(String need_coid) {
        this.need_coid = need_coid;
    }

    public void setNow_second(Double now_second) {
        this.now_second = now_second;
    }

    /**
     * Maps a digit from 0 to 9 to its drawable; anything else, such as the negative remainder a
     * negative time gives, shows the zero image.
     */
    private void showNumber(ImageView image, int number) {
        switch (number) {
            case 0:
                image.setBackgroundResource(R.drawable.ten_0_xhdpi);
                break;
            case 1:
                image.setBackgroundResource(R.drawable.ten_1_xhdpi);
                break;
            case 2:
                image.setBackgroundResource(R.drawable.ten_2_xhdpi);
                break;
            case 3:
                image.setBackgroundResource(R.drawable.ten_3_xhdpi);
                break;
            case 4:
                image.setBackgroundResource(R.drawable.ten_4_xhdpi);
                break;
            case 5:
                image.setBackgroundResource(R.drawable.ten_5_xhdpi);
                break;
            case 6:
                image.setBackgroundResource(R.drawable.ten_6_xhdpi);
                break;
            case 7:
                image.setBackgroundResource(R.drawable.ten_7_xhdpi);
                break;
            case 8:
                image.setBackgroundResource(R.drawable.ten_8_xhdpi);
                break;
            case 9:
                image.setBackgroundResource(R.drawable.ten_9_xhdpi);
                break;
            default:
                image.setBackgroundResource(R.drawable.ten_0_xhdpi);
                break;
        }
    }


    /**
     * Delivered on the main thread, so dismiss can touch the window directly; the isShowing check
     * skips a dialog that is not on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameTenEndEvent(GameTenEndEvent event) {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling for GameInviteEvent, so an incoming invite also closes the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInviteEvent(GameInviteEvent event) {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setCallBack(GameTenCallBack callBack) {
        this.callBack = callBack;
    }
}
