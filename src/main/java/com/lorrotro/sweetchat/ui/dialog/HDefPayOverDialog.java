/*
 * Shows a centered dialog built from a DefInfoModel: three images with captions, a description,
 * and a title naming the master and the model's def name. The constructor fills everything and
 * attaches the button listeners. It chooses between the on-mic and off-mic button rows from the
 * current user's mic identity. The up-mic button posts CheckAutoUpMicEvent, and every button
 * closes the dialog.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.event.CheckAutoUpMicEvent;
import com.lorrotro.sweetchat.model.DefInfoModel;
import com.lorrotro.sweetchat.utils.EventUtil;

public class HDefPayOverDialog extends BaseDialog {

    TextView tvTitle;
    TextView tvDes;
    ImageView iv1;
    TextView tv1;
    ImageView iv2;
    TextView tv2;
    ImageView iv3;
    TextView tv3;
    TextView btnOk;
    LinearLayout llBtnOnMic;
    TextView btnMicUp;
    TextView btnNoMicOk;
    LinearLayout llBtnNoMic;
    RelativeLayout rlAll;

    private View mView;
    DefInfoModel defInfoModel;
    int type;
    String roomid;
    String master_nickname;

    /**
     * The model, nickname and type are read here once, so changing them afterwards does not update
     * the views.
     */
    public HDefPayOverDialog(BaseActivity context, DefInfoModel defInfoModel, String roomid, String master_nickname, int type) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_def_pay_over, null);
        ButterKnife.bind(this, mView);
        this.defInfoModel = defInfoModel;
        this.type = type;
        this.roomid = roomid;

        // A failure while filling the views, such as a null model, is printed and skips the rest
        // of the filling, but the listeners below are attached regardless.
        try {
            mContext.loadImage(this.defInfoModel.getImg_1(), iv1);
            mContext.loadImage(this.defInfoModel.getImg_2(), iv2);
            mContext.loadImage(this.defInfoModel.getImg_3(), iv3);
            tv1.setText(this.defInfoModel.getTxt_1());
            tv2.setText(this.defInfoModel.getTxt_2());
            tv3.setText(this.defInfoModel.getTxt_3());
            this.master_nickname = master_nickname;
            tvDes.setText(defInfoModel.getDes());

            // Types 0 and 2 share one title resource and type 1 uses another, each followed by the
            // master's nickname and the model's def name; any other value leaves the layout's
            // title text.
            switch (type) {
                case 0:
                case 2:
                    tvTitle.setText(mContext.getStrRes(R.string.ninyichenggongkaiton_7c0b4644cd5379482921ccc408101491) + master_nickname + "的" + this.defInfoModel.getDef_name());
                    break;
                case 1:
                    tvTitle.setText(mContext.getStrRes(R.string.ninyichenggongxufei_5393b18707ae1e921b06ae1750c4fd41) + master_nickname + getStrRes(R.string.de) + this.defInfoModel.getDef_name());
                    break;
            }

            // A mic identity other than -1 shows llBtnOnMic, which holds the up-mic button; -1
            // shows llBtnNoMic instead.
            if (mContext.getUser_2().getMic_identity() != -1) {//在麦上
                llBtnOnMic.setVisibility(View.VISIBLE);
                llBtnNoMic.setVisibility(View.GONE);
            } else {//不在麦上
                llBtnOnMic.setVisibility(View.GONE);
                llBtnNoMic.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posts CheckAutoUpMicEvent before closing.
        btnMicUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new CheckAutoUpMicEvent());
                dismiss();
            }
        });

        btnNoMicOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a host window, the content view is never set.
        if (mContext.getWindow() == null) {
            return;
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Showing is skipped once the activity is finishing, and an exception from show is printed
        // instead of propagated. The window is centered, scale-animated, full-width and as tall as
        // its content.
        if (!mContext.isFinishing()) {
            try {
                super.show();

                Window window = this.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_scale_anim);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //这里动态的修改对话框的大小

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Leaves the network callback unset; nothing in this dialog starts a request.
     */
    @Override
    public void initNetCallback() {

    }


}
