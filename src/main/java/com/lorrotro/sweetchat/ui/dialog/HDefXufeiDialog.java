/*
 * A dialog that shows one DefInfoModel as three images with captions, a title built from the
 * owner's nickname and the item name, and a button label made of price and days. It then refreshes
 * itself from a single POST request. The constructor inflates the layout, binds the views, paints
 * them from the passed model and sends the request at once. The success handler in initNetCallback
 * replaces the model and repaints the same views, plus the description. Tapping the button posts a
 * BuyDefEvent for the current model's def_type and dismisses. onCreate uses the view inflated in
 * the constructor as its content.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.BuyDefEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.DefInfoModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.HashMap;

public class HDefXufeiDialog extends BaseDialog {

    private View mView;

    TextView tvTitle;
    TextView tvDes;
    ImageView iv1;
    TextView tv1;
    ImageView iv2;
    TextView tv2;
    ImageView iv3;
    TextView tv3;
    TextView btnXufei;
    RelativeLayout rlAll;

    /**
     * Starts as the caller's model and is replaced by the server result on success. The button's
     * click therefore reads whichever model arrived last.
     */
    DefInfoModel defInfoModel;

    String roomid;

    String master_nickname;

    public HDefXufeiDialog(BaseActivity context, DefInfoModel defInfoModel, String roomid, String master_nickname) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_def_xufei, null);
        // Binding must come before the loadImage and setText calls below, because they write into
        // the bound fields.
        ButterKnife.bind(this, mView);
        this.defInfoModel = defInfoModel;
        this.roomid = roomid;
        this.master_nickname = master_nickname;
        // An exception while painting is printed and skipped, so the click listener and the
        // request below are still set up.
        try {
            mContext.loadImage(defInfoModel.getImg_1(), iv1);
            mContext.loadImage(defInfoModel.getImg_2(), iv2);
            mContext.loadImage(defInfoModel.getImg_3(), iv3);
            tv1.setText(defInfoModel.getTxt_1());
            tv2.setText(defInfoModel.getTxt_2());
            tv3.setText(defInfoModel.getTxt_3());
            // The title is a string resource, then the nickname, then a second resource, then the
            // item name, joined with no separators.
            tvTitle.setText(getStrRes(R.string.xufei7) + master_nickname + getStrRes(R.string.de) + defInfoModel.getDef_name());
            // The label concatenates price, a resource string, day count and another resource
            // string. For example, price 100 and day 30 give "100" + res + "30" + res.
            btnXufei.setText(defInfoModel.getPrice() + mContext.getStrRes(R.string.zuan_48073bb8c7308bc79161c18afeaa9ad6) + defInfoModel.getDay() + mContext.getStrRes(R.string.tianjixushouhu_a63c2b7dc7d5eb323a93edbe4cc09e90));

        } catch (Exception e) {
            e.printStackTrace();
        }
        btnXufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The second BuyDefEvent argument is always 1. def_type is read from the field at
                // click time, so after a successful refresh it is the server's value.
                EventUtil.post(new BuyDefEvent(HDefXufeiDialog.this.defInfoModel.getDef_type(), 1));
                dismiss();

            }
        });
        // Sent from the constructor, before show(). The response repaints views that are already
        // bound.
        XufeiQR();
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // The whole body is parsed as a response wrapping one DefInfoModel, without
                // checking the request code, since XufeiQR is the only request this dialog sends.
                ApiObjResponse<DefInfoModel> entity = JSON.parseObject(result, new TypeReference<ApiObjResponse<DefInfoModel>>() {
                });
                return entity;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                ApiObjResponse<DefInfoModel> entity = (ApiObjResponse<DefInfoModel>) result;
                // A null or unsuccessful response leaves the constructor's values on screen. tvDes
                // is only filled here, so it keeps its layout text until a success arrives.
                if (entity != null && entity.isSuccessed()) {
                    defInfoModel = entity.getResult();
                    tvDes.setText(entity.getResult().getDes());
                    mContext.loadImage(defInfoModel.getImg_1(), iv1);
                    mContext.loadImage(defInfoModel.getImg_2(), iv2);
                    mContext.loadImage(defInfoModel.getImg_3(), iv3);
                    tv1.setText(defInfoModel.getTxt_1());
                    tv2.setText(defInfoModel.getTxt_2());
                    tv3.setText(defInfoModel.getTxt_3());
                    tvTitle.setText(getStrRes(R.string.xufei7) + master_nickname + getStrRes(R.string.de) + defInfoModel.getDef_name());
                    btnXufei.setText(defInfoModel.getPrice() + mContext.getStrRes(R.string.zuan_48073bb8c7308bc79161c18afeaa9ad6) + defInfoModel.getDay() + mContext.getStrRes(R.string.tianjixushouhu_a63c2b7dc7d5eb323a93edbe4cc09e90));
                }
            }

            // Failures are ignored, so the dialog keeps showing the values it was built with.
            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
            }
        };
    }

    private final static int URL_XUFEI_QR_REQUEST = 1000664;

    private void XufeiQR() {
        // Posts the base parameters plus user id, def_type as a string and room id, tagged with
        // URL_XUFEI_QR_REQUEST.
        HashMap params = getBaseParams();
        params.put("user_id", mContext.getUser_2().getUser_id());
        params.put("def_type", defInfoModel.getDef_type() + "");
        params.put("room_id", roomid);
        startHttp("POST", InterfaceAddress.URL_XUFEI_QR, params, URL_XUFEI_QR_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host activity has no window, the content view is never set.
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Nothing is shown while the host activity is finishing, and any exception from showing is
        // printed rather than thrown.
        if (!mContext.isFinishing()) {
            try {
                super.show();
                Window window = getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_scale_anim);
                // The dialog spans the screen width, its height fits its content, and it stays
                // centred with the scale animation.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
