/*
 * Contact screen. It shows a title and the config's getQq_callme value, and copies that value to
 * the clipboard on request. The tv_jishu text opens HReportActivity, and the back control closes
 * the screen.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.ui.activity.setting.HReportActivity;

public class HCallMeNewActivity extends BaseActivity {

    //============================== 控件 start ==========================
    @Bind(R.id.tv_qq_data)
    TextView tvQqData;
    @Bind(R.id.tv_copy_qq)
    TextView tvCopyQq;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_jishu)
    TextView tvJishu;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;


    //============================== 控件 end ==========================

    //============================ 参数 start ==================
    private ClipboardManager cm;
    private ClipData mClipData;
    //============================ 参数 end ==================

    //==============================init start========================================================
    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_call_me_new);
        ButterKnife.bind(this);
        // Both texts are read from config once, when the view is built.
        tvQqData.setText(config.getQq_callme());
        tvTitleName.setText(config.getCallme_title());
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        tvCopyQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard manager is fetched on each click, and config.getQq_callme() is
                // read again at that moment, so the copied text follows the current config rather
                // than what was shown in initView.
                cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", config.getQq_callme());
                cm.setPrimaryClip(mClipData);
                showToast(getString(R.string.copy_success));
            }
        });
        tvJishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HReportActivity with no extras.
                launchActivity(HReportActivity.class);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initNetCallback() {
    }
    //==============================init end========================================================

    //==============================override start=========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated fields again after the base onCreate; initView also binds right
        // after setContentView.
        ButterKnife.bind(this);
    }


    //==============================override end=========================================================

}
