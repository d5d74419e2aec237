/*
 * Shows the novice layout as a screen that closes when rlAll is tapped. Only initView and
 * initListener do work: the layout is set before ButterKnife.bind fills rlAll, and the listener
 * then relies on that field, while the other hooks are empty.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;

public class HNoviceActivity extends BaseActivity {
    RelativeLayout rlAll;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_novice);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void initValue() {

    }

}
