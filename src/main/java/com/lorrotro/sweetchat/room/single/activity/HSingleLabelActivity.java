/*
 * Screen where the signed-in user manages their own labels: it shows their name and avatar, the
 * labels they hold in a tag flow, and a grid of further labels. Every server call goes through
 * startHttp with one of four request codes, and the shared callback parses and handles each reply
 * by that code. Adding, deleting or toggling a label only sends a request; the on-screen lists
 * change when a successful reply triggers getInfo, which reloads both lists. Fields filled by the
 * view binder must be bound before the listeners, adapters or status bar code touch them.
 */
package com.lorrotro.sweetchat.room.single.activity;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.SingleEvaluationCallBack;
import com.lorrotro.sweetchat.callback.SingleInfoCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.InfoCallBackModel;
import com.lorrotro.sweetchat.model.SingleEvaluationModel;
import com.lorrotro.sweetchat.model.SingleLabelInfoModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.room.single.adapter.EvaluationAdapter;
import com.lorrotro.sweetchat.room.single.adapter.TagAdapter;
import com.lorrotro.sweetchat.room.single.dialog.SingleBottomDialog;
import com.lorrotro.sweetchat.room.single.dialog.SingleInfoDialog;
import com.lorrotro.sweetchat.room.single.view.FlowLayout;
import com.lorrotro.sweetchat.room.single.view.TagFlowLayout;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HSingleLabelActivity extends BaseActivity {

    /**
     * 标签列表
     */
    private static final int INT_SINGLE_LABEL = 700080;

    /**
     * 标签添加
     */
    private static final int INT_SINGLE_LABEL_ADD = 700081;

    /**
     * 标签删除
     */
    private static final int INT_SINGLE_LABEL_DEL = 700082;

    /**
     * 标签是否显示
     */
    private static final int INT_SINGLE_LABEL_SHOW = 700083;

    /**
     * Status-bar spacer views; setStatusBar resizes vBg to the status bar height and hands vTop to
     * ImmersionBar.
     */
    View vTop;

    View vBg;

    ImageView ivBack;
    TextView tvOver;

    FrameLayout flTitle;
    ImageView ivPhoto;
    TextView tvName;

    EditText etEdit;
    TagFlowLayout tfTag;
    TextView tvOk;
    RecyclerView rvList;

    /**
     * Holds the user's own labels; the tag click handlers read its list by position, so it must be
     * set before any tag is shown.
     */
    private TagAdapter mTagAdapter;

    /**
     * Backs the three-column grid of labels from the label_list part of the info reply.
     */
    private EvaluationAdapter evaluationAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_single_label);
        ButterKnife.bind(this);
        // Runs right after binding because vBg and vTop are still null before that.
        setStatusBar(vBg, vTop);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tfTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mTagAdapter!=null){
                    List<SingleEvaluationModel> tagDatas = mTagAdapter.getmTagDatas();
                    if (tagDatas!=null && position<tagDatas.size()){
                        SingleEvaluationModel singleEvaluationModel = tagDatas.get(position);
                        if (singleEvaluationModel!=null){
                            String is_show = singleEvaluationModel.getIs_show();
                            HashMap<String, String> param = getBaseParams();
                            param.put("user_id", mContext.getSafeUser().getUser_id());
                            param.put("user_label_id", singleEvaluationModel.getId());
                            // Anything other than "1", including null, counts as hidden: "1" sends
                            // "2", while "2" or null sends "1".
                            if ("1".equals(is_show)){
                                param.put("is_show", "2");
                            }else {
                                param.put("is_show", "1");
                            }
                            startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL_ISSHOW, param, INT_SINGLE_LABEL_SHOW);
                        }
                    }
                }

                // Returning true marks the tap as handled by this listener.
                return true;
            }

            @Override
            public boolean onLongClick(View view, int position, FlowLayout parent) {
                if (mTagAdapter!=null){
                    List<SingleEvaluationModel> tagDatas = mTagAdapter.getmTagDatas();
                    if (tagDatas!=null && position<tagDatas.size()){
                        SingleEvaluationModel singleEvaluationModel = tagDatas.get(position);
                        if (singleEvaluationModel!=null){
                            //删除
                            SingleInfoDialog singleInfoDialog=new SingleInfoDialog(mContext);
                            String info = singleEvaluationModel.getLabel();
                            // With a null label the dialog is shown without an info text.
                            if (info != null){
                                info = getString(R.string.single_info_delete,info);
                                singleInfoDialog.setInfo(info);
                            }
                            singleInfoDialog.setCancelStr(getString(R.string.single_info_wait));
                            singleInfoDialog.setOkStr(getString(R.string.single_info_ok));
                            singleInfoDialog.setShowType(1);
                            // The dialog carries the label id and hands it back in the model
                            // passed to infoOk, which is where the delete request reads it.
                            singleInfoDialog.setLabel_id(singleEvaluationModel.getId());
                            singleInfoDialog.setCallBack(new SingleInfoCallBack() {
                                @Override
                                public void infoRemind() {

                                }

                                @Override
                                public void infoCancel() {

                                }

                                @Override
                                public void infoOk(InfoCallBackModel model) {
                                    if (model!=null && model.getLabel_id()!=null){
                                        HashMap<String, String> param = getBaseParams();
                                        param.put("user_id", mContext.getSafeUser().getUser_id());
                                        param.put("label_id", model.getLabel_id());
                                        startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL_DEL, param, INT_SINGLE_LABEL_DEL);
                                    }
                                }
                            });
                            singleInfoDialog.show();
                        }
                    }
                }
                return true;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the typed label; empty text shows a toast and sends nothing.
                Editable text = etEdit.getText();
                if (text!=null){
                    int len = text.length();
                    if (len>0){
                        HashMap<String, String> param = getBaseParams();
                        param.put("user_id", mContext.getSafeUser().getUser_id());
                        param.put("label", text.toString());
                        startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL_ADD, param, INT_SINGLE_LABEL_ADD);

                        // The field is cleared as soon as the request is sent, before any reply,
                        // so a failed add leaves the user to retype the label.
                        etEdit.setText("");
                        hideKeyboard();
                    }else {
                        showToast(getString(R.string.cp_fail_edit_info_no));
                    }
                }
            }
        });

        tvOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initAdapter() {
        // Only created here; the tag flow sees it once setTagFlowData assigns it after the first
        // info reply.
        mTagAdapter=new TagAdapter<SingleEvaluationModel>(mContext);
        mTagAdapter.setSelect(true);

        // Three labels per row in the grid.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setHasFixedSize(true);

        evaluationAdapter = new EvaluationAdapter(mContext);
        evaluationAdapter.setSelect(true);
        evaluationAdapter.setCallBack(new SingleEvaluationCallBack() {
            @Override
            public void onSingleClick(int position, SingleEvaluationModel model) {
                if (model!=null){
                    String is_show = model.getIs_show();
                    HashMap<String, String> param = getBaseParams();
                    param.put("user_id", mContext.getSafeUser().getUser_id());
                    param.put("label_id", model.getLabel_id());
                    if ("1".equals(is_show)){
                        param.put("is_show", "2");
                    }else {
                        param.put("is_show", "1");
                    }
                    startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL_ISSHOW, param, INT_SINGLE_LABEL_SHOW);
                }
            }

            @Override
            public void onSingleLong(int position, SingleEvaluationModel model) {
                if (model!=null){
                    SingleBottomDialog singleBottomDialog=new SingleBottomDialog(mContext);
                    singleBottomDialog.setLabel_id(model.getLabel_id());
                    singleBottomDialog.setLabel_name(model.getLabel());
                    singleBottomDialog.show();
                }
            }
        });
        evaluationAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case INT_SINGLE_LABEL:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<SingleLabelInfoModel>>() {
                        });

                    case INT_SINGLE_LABEL_ADD:
                    case INT_SINGLE_LABEL_DEL:
                    case INT_SINGLE_LABEL_SHOW:
                        return JSON.parseObject(json, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // The response is cast by request code, so each code must match the type built for
                // it in onParseCallback.
                switch (requestCode) {
                    case INT_SINGLE_LABEL:
                        ApiObjResponse<SingleLabelInfoModel> modelApiObjResponse = (ApiObjResponse<SingleLabelInfoModel>) response;
                        if (modelApiObjResponse!=null && modelApiObjResponse.isSuccessed() && modelApiObjResponse.getResult()!=null){
                            SingleLabelInfoModel singleLabelInfoModel = modelApiObjResponse.getResult();
                            List<SingleEvaluationModel> user_label = singleLabelInfoModel.getUser_label();
                            List<SingleEvaluationModel> label_list = singleLabelInfoModel.getLabel_list();
                            // The reply fills both lists at once: user_label goes to the tag flow
                            // and label_list to the grid.
                            setTagFlowData(user_label);
                            evaluationAdapter.setNewData(label_list);
                        }else {
                            if (modelApiObjResponse!=null){
                                showToast(modelApiObjResponse.getMsg());
                            }else {
                                // With no parsed reply the toast text ends with the request code,
                                // e.g. 700080 for the info call, so the failing request can be
                                // told apart.
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a)+requestCode);
                            }
                        }
                        break;

                    case INT_SINGLE_LABEL_ADD:
                        ApiStringResponse apiStringResponseAdd = (ApiStringResponse) response;
                        if (apiStringResponseAdd != null && apiStringResponseAdd.isSuccessed()) {
                            showToast(getString(R.string.single_add_succ));
                            // A successful add reloads the whole info so the new label appears in
                            // the tag flow.
                            getInfo();
                        } else {
                            if (apiStringResponseAdd != null) {
                                showToast(apiStringResponseAdd.getMsg());
                            } else {
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                            }
                        }
                        break;

                    case INT_SINGLE_LABEL_DEL:
                        ApiStringResponse apiStringResponseDel = (ApiStringResponse) response;
                        if (apiStringResponseDel != null && apiStringResponseDel.isSuccessed()) {
                            showToast(getString(R.string.single_del_succ));
                            getInfo();
                        } else {
                            if (apiStringResponseDel != null) {
                                showToast(apiStringResponseDel.getMsg());
                            } else {
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                            }
                        }
                        break;

                    case INT_SINGLE_LABEL_SHOW:
                        ApiStringResponse apiStringResponseShow = (ApiStringResponse) response;
                        if (apiStringResponseShow != null && apiStringResponseShow.isSuccessed()) {
                            // A successful toggle refreshes silently without a toast; the reload
                            // shows the new visibility.
                            getInfo();
                        } else {
                            if (apiStringResponseShow != null) {
                                showToast(apiStringResponseShow.getMsg());
                            } else {
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errCode, Exception errMsg) {
                // Every network or parse failure gets the same message plus the request code,
                // whatever errCode says.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a)+requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        // The info request needs the user's wowo_id, so nothing loads when there is no user.
        if (mContext!=null){
            UserModel user = mContext.getSafeUser();
            if (user!=null){
                // Concatenating with "" keeps a null nickname from failing setText; it shows as
                // the text "null".
                tvName.setText(""+user.getNickname());
                GlideUtils.loadCircleImage(mContext,user.getIcon_url(),ivPhoto);
                getInfo();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears the bound view fields; any exception is only printed so teardown continues.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTagFlowData(List<SingleEvaluationModel> datasOfTag) {
        // A null or empty list is replaced by a new empty list so the tag flow clears old tags
        // instead of keeping them.
        if (datasOfTag != null && datasOfTag.size() > 0) {
            mTagAdapter.setmTagDatas(datasOfTag);
        } else {
            mTagAdapter.setmTagDatas(new ArrayList());
        }
        // The adapter is set again on each reload so the tag flow rebuilds its child views from
        // the new list.
        tfTag.setAdapter(mTagAdapter);
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setStatusBar(View vBg, View vTop) {
        try {
            // Sizes vBg to the status bar height; the RelativeLayout params assume vBg sits in a
            // RelativeLayout. Errors are printed and the screen keeps default bars.
            vBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
            vBg.setBackgroundResource(R.color.main_touming_color);
            ImmersionBar.with(mContext)
                    .fitsSystemWindows(false)
                    .statusBarView(vTop)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager manager=(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window's decor view token lets this close the keyboard whichever view holds
            // focus.
            if (manager != null)
                manager.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads both label lists for the current user; is_me "1" is sent every time, and the reply is
     * handled under INT_SINGLE_LABEL.
     */
    private void getInfo(){
        HashMap<String, String> param = getBaseParams();
        param.put("wowo_id", mContext.getSafeUser().getWowo_id());
        param.put("is_me", "1");
        startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL, param, INT_SINGLE_LABEL);
    }
}
