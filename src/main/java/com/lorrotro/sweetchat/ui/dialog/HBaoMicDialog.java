/*
 * Lets the user pick an empty mic place from a four-column grid and invite the person named in the
 * constructor to it. Seat clicks set the chosen index in micnum, and the OK button reads it. OK
 * then posts an InviteMicEvent carrying that index and the target id, and closes the dialog. Until
 * a place is chosen, OK only shows a prompt.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.event.chatroom.InviteMicEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.ui.adapter.BaomicAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.util.List;

public class HBaoMicDialog extends BaseDialog {

    View mView;
    @Bind(R.id.rv_miclist)
    RecyclerView rvMiclist;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    List<MicPlaceModel> micPlaceModelList;
    BaomicAdapter baomicAdapter;
    String to_wowoid;
    String to_nickname;
    /**
     * -999 means no place chosen yet; any real choice is an adapter position, so it is zero or
     * greater.
     */
    int micnum = -999;

    public HBaoMicDialog(BaseActivity context, List<MicPlaceModel> micPlaceModels, String wowoid, String nickname) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_baomic, null);
        ButterKnife.bind(this, mView);
        to_wowoid = wowoid;
        to_nickname = nickname;
        tvNickname.setText(to_nickname);
        // The caller's list is used directly, not copied, so the checked flags reset below also
        // change the caller's models.
        micPlaceModelList = micPlaceModels;
        LogUtil.e("test_love", "BUG测试----josn===" + BaseJson.toJson(micPlaceModelList));
        // Every place starts unchecked, so no earlier selection left on the shared models shows.
        for (int i = 0; i < micPlaceModelList.size(); i++) {
            micPlaceModelList.get(i).setIschecked(false);
        }

        baomicAdapter = new BaomicAdapter(mContext, micPlaceModelList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvMiclist.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(12)));
        rvMiclist.setLayoutManager(gridLayoutManager);
        rvMiclist.setAdapter(baomicAdapter);
        baomicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only places whose is_null equals 1 can be chosen; clicks on any other place
                // change nothing. All checks are cleared first, so at most one place is checked.
                // Example: clicking position 2 and then 5 leaves only 5 checked and micnum at 5.
                if (micPlaceModelList.get(position).getIs_null() == 1) {
                    for (int i = 0; i < micPlaceModelList.size(); i++) {
                        micPlaceModelList.get(i).setIschecked(false);
                    }
                    micPlaceModelList.get(position).setIschecked(true);
                    micnum = position;
                    LogUtil.e("test_love", "BUG测试2----josn===" + BaseJson.toJson(micPlaceModelList));
                    // Hands the same list back so the grid redraws with the new checked states.
                    baomicAdapter.setNewData(micPlaceModelList);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micnum != -999) {
                    // wowoid here is the constructor argument captured by the listener, the same
                    // value stored in to_wowoid.
                    EventUtil.post(new InviteMicEvent(micnum, wowoid));
                    dismiss();
                } else {
                    showToast(getStrRes(R.string.qingxuanzeyaobaoshan));
                }
            }
        });

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // getWindow is wrapped in a try block. A failure there only skips the styling below; it
        // does not stop the dialog from showing.
        Window dialogWindow = null;
        try {
            dialogWindow = getWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dialogWindow != null) {
            // A transparent background lets the layout's own shape show through.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);//设置在底部
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置动画
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置宽高
        }

    }

    @Override
    public void dismiss() {
        // Binding happens only in the constructor. Unbinding after dismiss clears the bound view
        // fields, so this instance's views are not usable after it closes.
        super.dismiss();
        ButterKnife.unbind(this);
    }
}
