/*
 * Shows a full-screen sign-in dialog built from a SignDialogModel, with today's gift icon and
 * count, the number of continuous sign-in days, and a three-column grid of gifts. The constructor
 * inflates the layout, binds the views, fills them from the model, and wires up the adapter and
 * listeners. onCreate then sets the inflated view as the content, and show stretches the window
 * over the screen. The close button and the go-sign button both only dismiss the dialog.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.SignDialogModel;
import com.lorrotro.sweetchat.ui.adapter.SignGetGiftAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

public class HSignDialog extends BaseDialog {

    private View mView;

    SignDialogModel signModel;


    TextView tvSignDay;
    TextView tvToday;
    ImageView ivToday;
    TextView tvTodayNum;
    TextView tvContinueSign;
    RecyclerView rvList;
    ImageView ivGoSign;
    RelativeLayout rlBg;
    ImageView ivClose;
    RelativeLayout rlAll;

    SignGetGiftAdapter mAdapter;


    /**
     * Views must be bound before the model's values are written into them, so ButterKnife.bind
     * comes before any setText. The model must not be null, because its getters are called right
     * away; for a gift count of 5 the count text reads x5.
     */
    protected HSignDialog(BaseActivity context, SignDialogModel model) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        ButterKnife.bind(this, mView);
        signModel = model;

        mContext.loadImage(signModel.getToday_gift_icon(),ivToday);
        tvTodayNum.setText("x"+signModel.getToday_gift_num());
        tvContinueSign.setText(String.format(mContext.getResources().getString(R.string.tian_249aba763258bbe488af3e79a381d265),""+signModel.getTime_continue()));
        initAdapter();
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the owning activity has no window, the cancel settings and setContentView are all
        // skipped.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }


    /**
     * 初始化事件监听
     */
    public void initListener() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivGoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * 初始化Adapter
     */
    public void initAdapter() {
        mAdapter = new SignGetGiftAdapter(mContext, signModel.getGift_list());
        // Three columns: for example, seven gifts fill two full rows and one cell of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void show() {
        super.show();
        // The layout is applied after super.show(), once the window exists, so the dialog covers
        // the whole screen.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }
}
