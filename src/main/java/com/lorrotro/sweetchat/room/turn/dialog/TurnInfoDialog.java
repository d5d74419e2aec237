/*
 * Shows a one-message confirmation dialog built from the text, button labels, button layout and
 * reply payload set through the setters. onCreate reads those values once, so they must be set
 * before the first show. Tapping a visible button wraps the stored PlateSendModel in a new
 * PlateInfoModel, hands it to the callback's ok or cancel, and then dismisses. From onCreate until
 * the first dismissal the dialog is registered on the event bus, and it closes itself when any of
 * the four subscribed game events arrives.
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
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PlateInfoCallBack;
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.event.GameTenEndEvent;
import com.lorrotro.sweetchat.model.PlateInfoModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurnInfoDialog extends Dialog {
    private BaseActivity mActivity;
    private String info; //信息
    private String strOk; //确定
    private String strCancel; //取消
    private int showType; //显示类型 1-只确认  2-只取消  其他-确认取消
    /**
     * Attached to each PlateInfoModel built on a button tap; when null the model is sent without
     * params.
     */
    private PlateSendModel params; //传递的参数
    /**
     * May be null, in which case every button only dismisses.
     */
    private PlateInfoCallBack callBack; // 回调

    /**
     * Uses the shared dialog_style theme; the activity's context is kept for inflating the layout.
     */
    public TurnInfoDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // An outside touch cancels the dialog, which ends in dismiss without calling either
        // callback method.
        setCanceledOnTouchOutside(true);
        if (dialogWindow != null) {
            // The title feature has to be requested before setContentView at the end of this
            // method, or the window throws.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            // Colour 0 is fully transparent, so only the inflated layout's own drawing is visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_turn_info, null);
        // Registering here rather than in the constructor means only a dialog that has been
        // created receives the game events below.
        EventUtil.register(this);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        // String concatenation turns an unset value into the text null instead of throwing.
        tv_info.setText("" + info);
        // Any showType other than 1 or 2, including the default 0, lands in the default branch
        // that shows and wires both buttons.
        switch (showType) {
            default:
                tv_ok.setText("" + strOk);
                tv_cancel.setText("" + strCancel);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            // A fresh model is built per tap; its params stay unset when none were
                            // given.
                            PlateInfoModel model = new PlateInfoModel();
                            if (params != null) {
                                model.setParams(params);
                            }
                            callBack.ok(model);
                        }
                        // The callback runs first, while the dialog is still showing, and the
                        // dialog closes even when no callback is set.
                        dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            PlateInfoModel model = new PlateInfoModel();
                            if (params != null) {
                                model.setParams(params);
                            }
                            callBack.cancel(model);
                        }
                        dismiss();
                    }
                });
                break;
            case 1:
                // Type 1 removes the cancel button from the layout, so ok is the only way to
                // reply.
                tv_cancel.setVisibility(View.GONE);
                tv_ok.setText("" + strOk);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            PlateInfoModel model = new PlateInfoModel();
                            if (params != null) {
                                model.setParams(params);
                            }
                            callBack.ok(model);
                        }
                        dismiss();
                    }
                });
                break;
            case 2:
                // Type 2 mirrors type 1 and leaves only the cancel button.
                tv_ok.setVisibility(View.GONE);
                tv_cancel.setText("" + strCancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            PlateInfoModel model = new PlateInfoModel();
                            if (params != null) {
                                model.setParams(params);
                            }
                            callBack.cancel(model);
                        }
                        dismiss();
                    }
                });
                break;
        }
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // Applied on each start to make the window span the screen width at its content's
            // height and sit centred.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // Runs after super.dismiss, so the window is already gone; an exception here is
            // printed and dismissal still completes.
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //游戏结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameTenEndEvent(GameTenEndEvent event) {
        // Delivered on the main thread. The isShowing check skips dialogs that are already closed,
        // and any error is printed rather than raised.
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //游戏邀请
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInviteEvent(GameInviteEvent event) {
        // A game invite closes the dialog under the same rule.
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //游戏结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gamePlateEndEvent(GamePlateEndEvent event) {
        // The end of this game also closes the dialog.
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //游戏摇骰子结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameDiceEndEvent(GameDiceEndEvent event) {
        // The end of the dice roll closes the dialog as well.
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setInfo, setStrOk, setStrCancel, setShowType and setParams only take effect before the first
     * show, because onCreate copies their values into the views once.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    public void setStrOk(String strOk) {
        this.strOk = strOk;
    }

    public void setStrCancel(String strCancel) {
        this.strCancel = strCancel;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setParams(PlateSendModel params) {
        this.params = params;
    }

    /**
     * The callback is read at tap time, so it can be set at any point before a button is pressed.
     */
    public void setCallBack(PlateInfoCallBack callBack) {
        this.callBack = callBack;
    }
}
