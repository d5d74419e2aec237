/*
 * Shows a prize notice built from a JSON string. The constructor inflates the layout, binds the
 * views, parses img_url, gift_des and title, and fills the image and both texts before the dialog
 * is ever shown. onCreate then attaches that prebuilt view, and show centres the window at
 * wrap-content size. The OK button only dismisses.
 */
package com.lorrotro.sweetchat.ui.dialog;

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
import com.lorrotro.sweetchat.base.BaseDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：恭喜中奖
 */
public class HZhongjiangDialog extends BaseDialog {

    @Bind(R.id.iv_gift_icon)
    ImageView ivGiftIcon;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private View mView;

    String extJson;
    String img_url = "";//图片
    String gift_des = "";//描述
    String title = "";//标题

    public HZhongjiangDialog(BaseActivity context, String extJson) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_zhongjiang, null);
        ButterKnife.bind(this, mView);
        this.extJson = extJson;
        try {
            // Keys are read in order, so a missing key stops parsing at that point. If gift_des is
            // absent, img_url is already set but gift_des and title keep their "" defaults. A
            // string that is not JSON leaves all three empty, and the views are still filled with
            // those values below.
            JSONObject json = new JSONObject(this.extJson);
            img_url = json.getString("img_url");
            gift_des = json.getString("gift_des");
            title = json.getString("title");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        mContext.loadImage(img_url, ivGiftIcon);
        tvDes.setText(gift_des);
        tvTitle.setText(title);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView, so the dialog has no content.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(mView);

    }

    @Override
    public void show() {
        super.show();
        // The layout is set after super.show because show runs onCreate on its first call, so by
        // now the window already holds the content view.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initNetCallback() {

    }

}
