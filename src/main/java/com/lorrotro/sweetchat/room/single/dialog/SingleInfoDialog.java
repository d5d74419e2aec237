/*
 * Shows a centered prompt whose buttons depend on showType. Type 1 shows cancel and ok, type 2
 * adds a remind toggle whose state is passed on with ok, and any other value shows one button. The
 * caller sets the text, type, label id and callback before the dialog is shown, because onCreate
 * reads them only once. The close icon and cancel call infoCancel, and each ok button calls infoOk
 * with an InfoCallBackModel; every button then closes the dialog. Errors during binding and setup
 * are caught and logged, and the content is set either way.
 */
package com.lorrotro.sweetchat.room.single.dialog;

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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.SingleInfoCallBack;
import com.lorrotro.sweetchat.model.InfoCallBackModel;

public class SingleInfoDialog extends Dialog {
  private BaseActivity mActivity;
  private String info;//展示文字
  private String cancelStr;//取消按钮文字
  private String okStr;//确定按钮文字
  private SingleInfoCallBack callBack;
  private boolean goRemind;//跳往提醒
  private int showType;//展示样式 1 2个按钮 不带跳往提醒 2 3个按钮 带跳往提醒 其他 1个按钮
  /**
   * Only the ok button in type 1 passes this on.
   */
  private String label_id;
  /**
   * The view fields are package-private so ButterKnife can assign them.
   */
  LinearLayout llBtn;
  TextView tvInfo;
  TextView tvCancel;
  TextView tvRemind;
  TextView tvOk;
  TextView tvOne;
  ImageView ivClose;

  public SingleInfoDialog(BaseActivity mActivity) {
    super(mActivity, R.style.dialog_style);
    this.mActivity = mActivity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    Window window = getWindow();

    setCanceledOnTouchOutside(true);// 点击窗口外关闭
    if (window != null) {
      // Window features must be requested before setContentView, which is called at the end of
      // onCreate.
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.setBackgroundDrawable(new ColorDrawable(0)); // 设置窗口背景为透明
    }

    View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_single_info, null);

    // If binding or setup throws, the exception is logged, the listeners set after that point are
    // never attached, and the content view is still set.
    try {
      ButterKnife.bind(this, contentView);

      if(info != null){
        tvInfo.setText(info);
      }

      // The close icon behaves like cancel whatever the showType is.
      ivClose.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if(callBack != null){
            callBack.infoCancel();
          }
          dismiss();
        }
      });

      // default is written first, but Java still matches 1 and 2 to their own cases; any other
      // value, including 0 when setShowType was never called, shows the single button.
      switch (showType) {
        default:
          if(okStr != null){
            tvOne.setText(okStr);
          }
          //隐藏多余按钮
          tvCancel.setVisibility(View.GONE);
          tvOk.setVisibility(View.GONE);
          tvRemind.setVisibility(View.GONE);

          tvOne.setVisibility(View.VISIBLE);

          tvOne.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (callBack != null) {
                // In the single-button case the model is passed on empty, with no label id or
                // remind flag.
                InfoCallBackModel callBackModel = new InfoCallBackModel();
                callBack.infoOk(callBackModel);
              }
              dismiss();
            }
          });

          break;
        case 1:
          if(cancelStr != null){
            tvCancel.setText(cancelStr);
          }

          if(okStr != null){
            tvOk.setText(okStr);
          }

          tvOne.setVisibility(View.GONE);
          tvRemind.setVisibility(View.GONE);

          tvCancel.setVisibility(View.VISIBLE);
          tvOk.setVisibility(View.VISIBLE);

          tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if(callBack != null){
                callBack.infoCancel();
              }
              dismiss();
            }
          });

          tvOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (callBack != null) {
                InfoCallBackModel callBackModel = new InfoCallBackModel();
                // The label id is added only when one was set, so the receiver may get a model
                // without it.
                if (label_id != null) {
                  callBackModel.setLabel_id(label_id);
                }
                callBack.infoOk(callBackModel);
              }
              dismiss();
            }
          });

          break;
        case 2:
          if(cancelStr != null){
            tvCancel.setText(cancelStr);
          }

          if(okStr != null){
            tvOk.setText(okStr);
          }

          // The toggle is reset each time onCreate runs, so it starts unchecked when the dialog is
          // built.
          goRemind = false;
          tvRemind.setSelected(false);

          tvOne.setVisibility(View.GONE);

          tvCancel.setVisibility(View.VISIBLE);
          tvOk.setVisibility(View.VISIBLE);
          tvRemind.setVisibility(View.VISIBLE);

          tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if(callBack != null){
                callBack.infoCancel();
              }
              dismiss();
            }
          });

          tvOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if(callBack != null){
                InfoCallBackModel callBackModel = new InfoCallBackModel();
                // The ok button reports the toggle's state at the moment of the tap.
                callBackModel.setGoRemind(goRemind);
                callBack.infoOk(callBackModel);
              }
              dismiss();
            }
          });

          tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // Each tap flips the flag and the view's selected look together, so the two always
              // match.
              if(goRemind){
                goRemind = false;
                v.setSelected(false);
              }else{
                goRemind = true;
                v.setSelected(true);
              }
            }
          });
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    setContentView(contentView);
  }

  @Override
  protected void onStart() {
    super.onStart();

    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

      lp.width = WindowManager.LayoutParams.MATCH_PARENT;

      // Unlike the bottom sheet, this dialog is full width and centered on the screen.
      lp.gravity = Gravity.CENTER;
      window.setAttributes(lp);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Unbinding is guarded, so a failure is only logged and does not escape from dismiss.
    try {
      ButterKnife.unbind(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setShowType(int showType) {
    // This is read only in onCreate, so changing it after the first show does not rebuild the
    // buttons.
    this.showType = showType;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public void setCancelStr(String cancelStr) {
    this.cancelStr = cancelStr;
  }

  public void setOkStr(String okStr) {
    this.okStr = okStr;
  }

  public void setCallBack(SingleInfoCallBack callBack) {
    this.callBack = callBack;
  }

  public void setLabel_id(String label_id) {
    this.label_id = label_id;
  }
}
