/*
 * Edits an anniversary title and hands it back to the caller. The current title arrives as the
 * nestDayTitle extra and prefills the field; on save, the text goes back under the same key with
 * result 200 before the screen finishes. A text watcher keeps the n/20 counter in step with the
 * field, and the back button finishes without a result intent.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;

import org.jsoup.helper.StringUtil;

/**
 * 编辑纪念日 - 标题
 * */
public class HNestDayTitleEditActivity extends BaseActivity {
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_save)
    TextView rlSave;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.tv_textnum)
    TextView tvTextnum;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    // nest day title
    private String nestDayTitle;

    @Override
    public void initParam() {
        if (getIntent() != null) {
            // A missing extra leaves nestDayTitle null, and initView then skips the prefill.
            nestDayTitle = getIntent().getStringExtra("nestDayTitle");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_nest_day_title_edit);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // The counter is only set here when a title arrived; otherwise it keeps the layout default
        // until the first edit.
        if (!StringUtil.isBlank(nestDayTitle)) {
            etInfo.setText(nestDayTitle);
            tvTextnum.setText(nestDayTitle.length() + "/20");
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is refused. Whitespace-only text passes here and is caught by
                // the caller's blank check on save.
                if (StringUtils.isEmpty(etInfo.getText())) {
                    showToast(getStrRes(R.string.cp_fail_edit_info_no));
                    return;
                }
                // Concatenating with an empty string turns the Editable into a String.
                nestDayTitle = etInfo.getText() + "";
                Intent intent = new Intent();
                intent.putExtra("nestDayTitle", nestDayTitle);
                // The caller reads the title only when data is non-null, so this intent is what
                // delivers it.
                setResult(200, intent);
                finish();

            }
        });

        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 20; for example, 7 characters gives
                // 7/20. Nothing in this watcher truncates longer text.
                tvTextnum.setText(s.length() + "/20");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
