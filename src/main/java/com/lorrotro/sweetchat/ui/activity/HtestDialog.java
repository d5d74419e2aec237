/*
 * A full-width dialog on BaseActivityDialog that hosts a chat-room layout and a message input row.
 * The constructor inflates and binds the layout once and measures the status bar and screen;
 * onCreate installs the inflated view, and show() places the window just below the status bar with
 * a height that fills the rest of the screen. Tapping the message icon reveals the input row and
 * the keyboard, and a touch-down outside the focused text field's vertical band hides both again.
 * dismiss() tears down the ImmersionBar state tied to this dialog.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseActivityDialog;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.widget.LockableScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.suke.widget.SwitchButton;

public class HtestDialog extends BaseActivityDialog {

    @Bind(R.id.ll_back)
    LinearLayout btnBack;
    @Bind(R.id.tv_num_now)
    TextView tvNumNow;
    @Bind(R.id.tv_num_all)
    TextView tvNumAll;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.lsv_bg_temp)
    LockableScrollView svBgTemp;
    @Bind(R.id.tv_roomhot)
    TextView tvRoomhot;
    @Bind(R.id.tv_upMicNum)
    TextView tvUpMicNum;
    @Bind(R.id.iv_mic_upmic)
    ImageView ivUpMic;
    @Bind(R.id.rl_bottomMenu)
    RelativeLayout rlBottomMenu;
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.iv_gift)
    ImageView ivGift;
    @Bind(R.id.iv_admin_menu)
    ImageView ivAdminMenu;
    @Bind(R.id.iv_face)
    ImageView ivFace;
    @Bind(R.id.cb_sound_onoff)
    CheckBox cbSoundOnoff;
    @Bind(R.id.rl_btnMenu)
    RelativeLayout rlBtnMenu;
    @Bind(R.id.rl_soud)
    LinearLayout rlSoud;
    @Bind(R.id.tv_room_name)
    TextView tvRoomname;
    @Bind(R.id.tv_room_id)
    TextView tvRoomId;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @Bind(R.id.iv_newmsginterval_icon)
    ImageView ivNewmsgIcon;
    @Bind(R.id.rl_newmsginterval)
    RelativeLayout rlNewMsg;
    @Bind(R.id.btnSend)
    TextView btnSend;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.rl_input)
    RelativeLayout rlInput;
    @Bind(R.id.sb_danmaku)
    SwitchButton sbDanmaku; //弹幕控制
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.v_title_bar)
    View vTitleBar;
    @Bind(R.id.cb_mic_onoff)
    CheckBox cbMicOnoff;
    @Bind(R.id.v_fenge)
    View vFenge;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.iv_lock)
    ImageView ivLock;


    /**
     * Status bar height in pixels, used in show() both as the window's top offset and as the
     * amount taken off its height.
     */
    public int statusBarHeight = 0;
    /**
     * Screen size in pixels from the constructor; Max_Y sets the window height in show(), while
     * Max_X is only logged.
     */
    public int Max_X = 0;
    public int Max_Y = 0;

    public View mView;
    public HtestDialog(BaseActivity activity) {
        super(activity);

        // Inflated with no parent so the view can be handed to setContentView in onCreate; the
        // fields are bound against this root rather than the dialog.
        mView = LayoutInflater.from(activity).inflate(R.layout.activity_chatroom_test, null);
        ButterKnife.bind(this,mView);

        statusBarHeight = ImmersionBar.getStatusBarHeight(mContext);
        Point point = new Point();
        // From API 17, getRealSize gives the full physical size, system bars included. The older
        // path uses the display size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mContext.getWindowManager().getDefaultDisplay().getRealSize(point);
            Max_X = point.x;
            Max_Y = point.y;
        }
        else {
            Display display = mContext.getWindow().getWindowManager()
                    .getDefaultDisplay();
            Max_X = display.getWidth();
            Max_Y = display.getHeight();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the host activity has no window the dialog gets no content view and mView stays
        // detached.
        if (mContext.getWindow() == null){
            return;
        }

        setContentView(mView);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initListener() {
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlInput.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state, so the keyboard appears only
                // if it was hidden at the tap.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                etMsg.requestFocus();
            }
        });

    }

    /**
     * 按下时，点击输入框上下以外的区域时，隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event is dispatched normally afterwards, so the
        // touch still reaches its target whether or not the keyboard was hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            try {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    SoftKeyBoardListener.HideSoftKeyboard(etMsg);
                    rlInput.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Returns true only when the focused view is an EditText and the touch's Y lies outside its
     * top-to-bottom band in window coordinates; the strict comparisons count the edges as outside.
     * With a field at top 1800 and height 120, y=1850 keeps the keyboard while y=1700 or y=1920
     * hides it. The horizontal position is not compared, so a touch beside the field within that
     * band keeps it.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] loation = {0, 0};
            view.getLocationInWindow(loation);
            int left = loation[0], top = loation[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (!(ev.getY() > top && ev.getY() < bottom)) {
                return true;
            } else {
                return false;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();

        // 拿到当前窗口的参数
        WindowManager.LayoutParams lp = window.getAttributes();
        // The status bar offset with TOP gravity puts the window right under the bar: with Max_Y
        // 2340 and an 80px bar, the window is 2260px tall starting at y=80.
        lp.y = statusBarHeight;
        window.setAttributes(lp);

        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                Max_Y - statusBarHeight);

        window.setGravity(Gravity.TOP | Gravity.CENTER);
        // Clearing both flags lets the window take focus and lets the EditText connect to the
        // input method; the soft input mode asks for the keyboard when the window gains focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        LogUtil.e("xxx", "屏幕宽高===" + Max_X + "," + Max_Y);
        LogUtil.e("xxx", "状态栏高度===" + statusBarHeight);
        LogUtil.e("xxx", "Window宽高：" + lp.width + "," + lp.height);


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the ImmersionBar state registered for this dialog against the host activity,
        // after the window is gone.
        ImmersionBar.destroy(mContext,this);
    }
}
