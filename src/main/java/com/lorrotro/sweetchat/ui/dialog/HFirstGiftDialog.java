/*
 * Presents first-recharge rewards in a dialog that cannot be cancelled, with a title, a
 * three-column grid of gifts and one action button. The isGoPay flag chooses both the button's
 * label and where it leads: the coin purchase screen when true, the store screen otherwise. Either
 * button tap dismisses the dialog. Views are inflated and bound in the constructor and set as
 * content in onCreate, while show() centres the window, adds a scale animation and sizes it full
 * width and wrap height.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.FirstPayModel;
import com.lorrotro.sweetchat.ui.activity.HStoreMyActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.FistGiftAdapter;

public class HFirstGiftDialog extends BaseDialog {


    FirstPayModel firstPayModel;
    private View mView;
    TextView tvTitleDes, btnGoPay;
    RecyclerView rvList;
    ImageView btnClose;

    FistGiftAdapter mAdapter;

    /**
     * Fixed for the life of the dialog; read both when the label is set and on every button tap.
     */
    boolean isGoPay;

    public HFirstGiftDialog(BaseActivity mContext, FirstPayModel firstPayModel, boolean isGoPay) {
        super(mContext);

        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_first_gift, null);
        ButterKnife.bind(this, mView);
        this.firstPayModel = firstPayModel;
        this.isGoPay = isGoPay;
        if (isGoPay) {
            btnGoPay.setText(getStrRes(R.string.now_purchase));
        } else {
            btnGoPay.setText(getStrRes(R.string.to_use));
        }
        // Uses the model's own description when it is non-empty, otherwise a default string
        // resource.
        if (!StringUtils.isEmpty(firstPayModel.getFirstPayDes())) {
            tvTitleDes.setText("" + firstPayModel.getFirstPayDes());
        } else {
            tvTitleDes.setText(getStrRes(R.string.now_recharge_and_you_will_receive_the_following_rewards));
        }
        initAdapter();
        initListener();
    }


    private void initAdapter() {

        // Without a gift list the grid gets no adapter and stays empty. Example: 7 gifts in 3
        // columns fill rows of 3, 3 and 1.
        if (firstPayModel == null || firstPayModel.getGiftModels() == null) {
            return;
        }
        mAdapter = new FistGiftAdapter(mContext, firstPayModel.getGiftModels());
        GridLayoutManager recyclerviewLinearLayoutManager = new GridLayoutManager(mContext, 3);
        rvList.setLayoutManager(recyclerviewLinearLayoutManager);
        rvList.setAdapter(mAdapter);
    }

    private void initListener() {


        btnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen is started through the host activity before the dialog closes.
                if (isGoPay) {
                    mContext.launchActivity(HPayCoinActivity.class);
                } else {
                    mContext.launchActivity(HStoreMyActivity.class);
                }
                dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) {
            return;
        }

        // Back and outside touches are both ignored, so within this class only the two buttons
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }


    @Override
    public void show() {
        // No window is added for an activity that is finishing; any exception thrown while showing
        // or styling is printed and the dialog is left as is.
        if (!mContext.isFinishing()) {
            try {
                super.show();
                Window dialogWindow = getWindow();
                // Window settings are applied right after super.show(), once the window exists.
                dialogWindow.setGravity(Gravity.CENTER);//设置Dialog居中显示
                dialogWindow.setWindowAnimations(R.style.dialog_scale_anim);//设置Dialog的过渡动画
                //宽度全屏，高度自适应
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initNetCallback() {

    }
}
