/*
 * Lets the user submit a coin amount. It loads preset amounts and an allowed range from the server
 * and shows the presets in a three-column grid. It then posts either a typed amount or the
 * selected preset. The text field and the grid selection are kept mutually exclusive: typing
 * clears the selection, and picking a preset clears the text. A successful request writes the
 * returned coin and diamond counts into the stored user and shows a confirmation dialog, while a
 * rejected one shows a dialog with the server message.
 */
package com.lorrotro.sweetchat.ui.activity.pay;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.GoldCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.GoldAllModel;
import com.lorrotro.sweetchat.model.GoldModel;
import com.lorrotro.sweetchat.model.GoldResultModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.GoldAdapter;
import com.lorrotro.sweetchat.ui.dialog.HGoldOneDialog;
import com.lorrotro.sweetchat.ui.dialog.HGoldTwoDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HGoldActivity extends BaseActivity {

    /**
     * Request ids for the preset list and the submit request; the callback switches on them to
     * pick both the parse type and the handler.
     */
    private static final int URL_LIST = 700061;
    private static final int URL_GO = 700062;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_zuanshi_num)
    TextView tvZuanshiNum;
    @Bind(R.id.ll_wallet)
    RelativeLayout llWallet;
    @Bind(R.id.tv_pay_record)
    TextView tvPayRecord;
    @Bind(R.id.rv_pay)
    RecyclerView rvPay;
    @Bind(R.id.et_gold)
    EditText etGold;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.btn_pay)
    TextView btnPay;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_gold_info)
    TextView tvGoldInfo;



    private GoldAdapter goldAdapter;
    /**
     * Bounds from the list response, shown in the hint text; for example, min 10 and max 500
     * append "(10-500)" after the label.
     */
    private int goldMin;
    private int goldMax;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gold);
        // Resolves every @Bind field above; ButterKnife.unbind in onDestroy clears them again.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // Shows the cached user's coin count on entry; the URL_GO success path rewrites it with
        // the count from the server.
        tvZuanshiNum.setText(mUser.getCoin_num() + "");

    }

    @Override
    public void initListener() {

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HGoldActivity.this, HPayRecordActivity.class);
                intent.putExtra("source_type", 2);
                launchActivity(intent);
                goPoint("own_click_coin_mingxi");
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed amount takes precedence over the selected preset
                if (etGold != null && etGold.getText() != null && etGold.getText().length() > 0) {
                    String info = etGold.getText() + "";
                    go(info);
                } else {
                    // Without typed text, the selected preset's coin_num is sent. With no adapter
                    // or no selection, no request starts, yet the tap event below is still
                    // reported.
                    if (goldAdapter != null) {
                        GoldModel model = goldAdapter.getSelectModel();
                        if (model != null) {
                            int gold = model.getCoin_num();
                            go(gold + "");
                        }
                    }
                }
                goPoint("own_click_coin_sucess");
            }
        });

        etGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable != null) {
                        // Only non-empty text clears the preset selection, so the setText("")
                        // calls in the preset callback and after a successful submit leave the
                        // grid selection as it is.
                        if (editable.length() > 0) {
                            goldAdapter.setSelectModel(null);
                            goldAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from clearing the selection is printed, and the typed text is
                    // kept.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void initAdapter() {
        // Presets are laid out three per row; fixed size tells RecyclerView that content changes
        // do not alter its own size.
        rvPay.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPay.setHasFixedSize(true);
        goldAdapter = new GoldAdapter(mContext);
        goldAdapter.setCallBack(new GoldCallBack() {
            @Override
            public void select(GoldModel model) {
                // The text is cleared before the new selection is set; because the watcher ignores
                // empty text, the chosen preset stays selected and the pay button then sends it.
                etGold.setText("");
                goldAdapter.setSelectModel(model);
                goldAdapter.notifyDataSetChanged();
                goPoint("own_click_coin_dangwei");
            }
        });
        // bindToRecyclerView attaches the adapter to rvPay, so a later setNewData fills the grid
        // directly.
        goldAdapter.bindToRecyclerView(rvPay);
    }

    @Override
    public void initValue() {
        getList();
    }

    @Override
    public void initNetCallback() {

        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestId, String result) throws IOException {
                switch (requestId) {
                    case URL_LIST:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<GoldAllModel>>() {
                        });
                    case URL_GO:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<GoldResultModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object object) {
                // The loading dialog is closed for both request ids before the response is
                // inspected.
                closeLoadingDialog();
                switch (requestId) {
                    case URL_LIST:
                        ApiObjResponse<GoldAllModel> response1 = (ApiObjResponse<GoldAllModel>) object;
                        if (response1 != null && response1.isSuccessed() && response1.getResult() != null) {
                            GoldAllModel result = response1.getResult();
                            goldMin = result.getMin();
                            goldMax = result.getMax();
                            List<GoldModel> infos = result.getCoinInfos();
                            tvGoldInfo.setText(getString(R.string.gold_info_edit) + "(" + goldMin + "-" + goldMax + ")");
                            if (infos != null && infos.size() > 0) {
                                // The first preset is selected before the data is set, so the grid
                                // draws it selected and the pay button works without a tap.
                                GoldModel model = infos.get(0);
                                goldAdapter.setSelectModel(model);
                            }
                            goldAdapter.setNewData(infos);
                        } else {
                            if(response1!=null){
                                showToast(response1.getMsg());
                            }else {
                                // A null response shows the generic network-failure text, since
                                // there is no server message to show.
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                            }
                        }
                        break;
                    case URL_GO:
                        ApiObjResponse<GoldResultModel> response2 = (ApiObjResponse<GoldResultModel>) object;
                        if (response2 != null && response2.isSuccessed() && response2.getResult() != null) {
                            GoldResultModel result = response2.getResult();
                            // Both balances from the response overwrite those of the user from
                            // getSafeUser, and setUser stores the result. coin_num_sucess is used
                            // only for the dialog text, while the new coin_num is what the header
                            // shows.
                            UserModel userModel = mContext.getSafeUser();
                            int add_gold = result.getCoin_num_sucess();
                            userModel.setDiamond_num(result.getDiamond_num());
                            userModel.setCoin_num(result.getCoin_num());
                            mContext.setUser(userModel);

                            tvZuanshiNum.setText(userModel.getCoin_num() + "");
                            etGold.setText("");
                            // Errors while building or showing the dialog are caught and printed,
                            // so the balance update above still stands.
                            try {
                                HGoldOneDialog oneDialog = new HGoldOneDialog(mContext);
                                // The gained amount fills the placeholder of gold_coin_success;
                                // for example, 50 yields that string with "50" in it.
                                oneDialog.setInfo(getString(R.string.gold_coin_success, "" + add_gold));
                                oneDialog.setStrOk(getString(R.string.gold_ok));
                                oneDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if(response2!=null){
                                // A response the server marks unsuccessful shows its message in a
                                // two-button dialog labelled with the gold_again and gold_give_up
                                // strings.
                                HGoldTwoDialog twoDialog = new HGoldTwoDialog(mContext);
                                twoDialog.setInfo(response2.getMsg());
                                twoDialog.setStrOk(getString(R.string.gold_again));
                                twoDialog.setStrCancel(getString(R.string.gold_give_up));
                                twoDialog.show();
                            }else {
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestId, int code, Exception exception) {
                // A transport failure on either request shows the same network-failure text.
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void getList() {
        // Only the base parameters are sent; the response carries the presets together with min
        // and max.
        HashMap<String, String> map = mContext.getBaseParams();
        startHttp("POST", InterfaceAddress.URL_GOLD_LIST, map, URL_LIST);
    }

    private void go(String text) {
        HashMap<String, String> map = mContext.getBaseParams();
        // coin_num carries the typed or preset amount as text, and user_id comes from getSafeUser.
        map.put("coin_num", text);
        map.put("user_id", mContext.getSafeUser().getUser_id());
        startHttp("POST", InterfaceAddress.URL_GOLD_GO, map, URL_GO);
    }

    // Returns the parsed value if it lies within [min, max], otherwise -1
    private Integer betweenNumber(String abcString, int min, int max) {
        try {
            // Integer.valueOf throws on text that is not a number or does not fit an int, and the
            // catch turns that into -1. With bounds 10 and 500, "50" gives 50, while "600" and
            // "abc" both give -1.
            Integer num = Integer.valueOf(abcString);
            if (min <= num && num <= max) {
                return num;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


}
