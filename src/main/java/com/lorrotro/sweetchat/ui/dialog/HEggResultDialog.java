/*
 * Shows the outcome of an egg draw in a fragment dialog. A single result gets a panel with its
 * name and price, and several results get a two-column grid. The results arrive through the
 * constructor and are also copied into the fragment arguments under "results", so onCreateView can
 * read them back when the system rebuilds the dialog through the empty constructor. onCreateView
 * binds the views, picks the panel and makes the confirm view dismiss the dialog. onStart then
 * sizes the window to full width and 510 dp high, and onDestroyView releases the bound views.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.ui.adapter.EggResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class HEggResultDialog extends BaseFragmentDialog {

    TextView tvName;
    TextView tvDiamond;

    RelativeLayout rlOne;

    RecyclerView rvList;


    FrameLayout flTen;
    ImageView tvDefine;

    /**
     * Results to show; still null after a rebuild until onCreateView reloads them from the
     * arguments.
     */
    private List<EggModel> mList;

    /**
     * Used by the system to recreate the dialog (rotation, process restore); the results come back
     * from the arguments.
     */
    public HEggResultDialog() {
    }

    /**
     * Keeps the caller's list as is and stores an ArrayList copy in the arguments, which
     * putParcelableArrayList requires; EggModel must therefore be Parcelable. A null list is
     * stored as a null entry.
     */
    public HEggResultDialog(BaseActivity baseActivity, List<EggModel>  results) {
        super(baseActivity);
        mList=results;
        Bundle args = new Bundle();
        args.putParcelableArrayList("results", results == null ? null : new ArrayList<>(results));
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_egg_result, container, false);
        ButterKnife.bind(this, view);
        // Falls back to the arguments only when the field is empty, which is the rebuilt case; on
        // a normal show the constructor has already set it.
        if (mList == null && getArguments() != null) {
            mList = getArguments().getParcelableArrayList("results");
        }

        // requestFeature has to run before the window gets its content, and the dialog receives
        // this view only after onCreateView returns, so the window is set up here rather than in
        // onStart.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        if (window != null) {
            //去掉Dialog默认的Title
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //设置Dialog背景为透明
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        }
        // A null or empty list changes nothing and leaves both panels as the layout defines them.
        // Example: 10 results hide rlOne, show flTen and fill a 2-column grid of 5 rows; 1 result
        // shows rlOne with that result's name and price.
        if (mList!=null){
            if (mList.size()>0){
                if (mList.size()>1){
                    rlOne.setVisibility(View.GONE);
                    flTen.setVisibility(View.VISIBLE);
                    EggResultAdapter adapter=new EggResultAdapter(mList,mContext);
                    GridLayoutManager recyclerviewLinearLayoutManager = new GridLayoutManager(mContext,2);
                    rvList.setLayoutManager(recyclerviewLinearLayoutManager);
                    rvList.setHasFixedSize(true);
                    rvList.setAdapter(adapter);
                }else {
                    rlOne.setVisibility(View.VISIBLE);
                    flTen.setVisibility(View.GONE);

                    EggModel model=mList.get(0);
                    // An empty name or price keeps whatever text the layout already holds.
                    if (!TextUtils.isEmpty(model.getGift_name())){
                        tvName.setText(model.getGift_name());
                    }
                    if (!TextUtils.isEmpty(model.getPrice())){
                        tvDiamond.setText(model.getPrice());
                    }


                }
            }
        }

        // Touches outside are turned off above, so this view is the way to close the dialog from
        // its content.
        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        //设置宽高
        super.onStart();
        //获取到当前Dialog的Window
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // 510 dp converted for the screen density, for example 1530 px at density 3.
            params.height = SizeUtils.dp2px(510);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the generated binder, so the fragment holds no views once
        // its view is destroyed.
        ButterKnife.unbind(this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }

    @Override
    public void initNetCallback() {

    }
}
