/*
 * Shows a dialog along the bottom of the screen that lists users for one label in a four-column
 * grid. The caller sets the label name and id before the dialog is shown. onCreate inflates and
 * binds the layout, shows the title, and posts one request for that label. The response is parsed
 * into a list of users that replaces the adapter's data, or a toast is shown on failure. dismiss
 * releases the bound views.
 */
package com.lorrotro.sweetchat.room.single.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.SingleUserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.room.single.adapter.SingleBottomAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class SingleBottomDialog extends BaseDialog {
  /**
   * These fields are package-private so the generated view binder in this package can assign them.
   */
  TextView tvTop;
  RecyclerView rvList;

  private SingleBottomAdapter mAdapter;
  /**
   * This request mark sends the response to the right branch in both the parse step and the
   * success step; any other mark parses to null.
   */
  private static final int INT_SINGLE_LABEL = 700083;
  private String label_name;//标签名字
  private String label_id;//标签id

  public SingleBottomDialog(BaseActivity context) {
    super(context);
  }

  @Override
  public void initNetCallback() {
    // The callback is stored in mCallback, and each of its steps switches on the mark passed back
    // with the response.
    mCallback = new NetAndParseCallback() {
      @Override
      public Object onParseCallback(int mark, String responseString) throws IOException {
        switch (mark) {
          case INT_SINGLE_LABEL:
            // The anonymous TypeReference subclass keeps the full generic type, so fastjson builds
            // SingleUserModel elements instead of plain maps.
            return JSON.parseObject(responseString, new TypeReference<ApiListResponse<SingleUserModel>>() {
            });
          default:
            return null;
        }
      }

      @Override
      public void onSuccessCallback(int mark, Object result) {
        switch (mark) {
          case INT_SINGLE_LABEL:
            // This cast depends on the parse step having produced this type for this mark.
            ApiListResponse<SingleUserModel> response = (ApiListResponse<SingleUserModel>) result;
            if (response != null && response.isSuccessed()) {
              List<SingleUserModel> users = response.getResult();
              // setNewData replaces the whole list rather than appending to it.
              mAdapter.setNewData(users);
            } else if (response != null) {
              // When the server reports failure, its message is shown; a null response shows the
              // generic string followed by the mark, for example that text with 700083 at the end.
              showToast(response.getMsg());
            } else {
              showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + mark);
            }
            break;
        }
      }

      @Override
      public void onFailureCallback(int mark, int error, Exception e) {
        showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + mark);
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    Window window = getWindow();
    setCanceledOnTouchOutside(true);// 点击窗口外关闭
    if (window != null) {
      // requestFeature must be called before content is added, which is why setContentView comes
      // last in onCreate.
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.setBackgroundDrawable(new ColorDrawable(0)); // 设置窗口背景为透明
    }

    View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_bottom, null);
    // Binding has to happen before rvList and tvTop are used below.
    ButterKnife.bind(this, contentView);

    rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
    rvList.setHasFixedSize(true);
    // The adapter is created before the request is posted, because the success callback writes
    // into mAdapter.
    mAdapter = new SingleBottomAdapter(mContext);
    mAdapter.bindToRecyclerView(rvList);

    // Both label fields are read only once, here, so their setters must be called before the
    // dialog is first shown; without a label_id no request is made and the grid stays empty.
    if(label_name != null){
      tvTop.setText(mContext.getString(R.string.single_top_set_label, label_name));
    }

    if (label_id != null) {
      HashMap<String, String> params = getBaseParams();
      // The request carries user_id from getSafeUser and the label id, and its mark is
      // INT_SINGLE_LABEL.
      params.put("user_id", mContext.getSafeUser().getUser_id());
      params.put("label_id", label_id);
      startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL_EVALUATION, params, INT_SINGLE_LABEL);
    }

    setContentView(contentView);
  }

  @Override
  protected void onStart() {
    super.onStart();

    Window window = getWindow();
    if (window != null) {
      // In onStart the window is set to full width, height that wraps its content, and anchored to
      // the bottom edge.
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;

      lp.gravity = Gravity.BOTTOM;
      window.setAttributes(lp);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Unbinding after the dialog closes clears the view fields that the binder set.
    ButterKnife.unbind(this);
  }

  public void setLabel_id(String label_id) {
    this.label_id = label_id;
  }

  public void setLabel_name(String label_name) {
    this.label_name = label_name;
  }
}
